/*
 * Makes the same lookups as a header block plus the article's main-language subtitle: the first
 * article and first multimedia child of the block's container, and the article's first block-class
 * child as the button.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockHero extends SubComponent {

	public BlockHero(WOContext context) {
		super(context);
	}
	
	public XTContainer article() {
		return tree().first(container(), Containers.CLS_IS_ARTICLE);
	}

	public String articleTitle() {
		return article().mainLanguageTitle().theContent();
	}
	
	public String articleSubtitle() {
		return article().mainLanguageSubtitle().theContent();
	}
	
	public XTContainer button() {
		return tree().first(article(), Containers.CLS_IS_BLOCK);
	}
	
	public XTContainer image() {
		return tree().first(container(), Containers.CLS_IS_MULTIMEDIA);
	}

}
