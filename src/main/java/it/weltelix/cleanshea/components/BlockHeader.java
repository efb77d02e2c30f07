/*
 * Picks what a header block shows: the first article of the block's container and its
 * main-language title, the first block-class child of that article as a button, and the first
 * multimedia child of the container.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockHeader extends SubComponent {

	public BlockHeader(WOContext context) {
		super(context);
	}
	
	public XTContainer article() {
		return tree().first(container(), Containers.CLS_IS_ARTICLE);
	}

	public String articleTitle() {
		return article().mainLanguageTitle().theContent();
	}
	
	public XTContainer button() {
		return tree().first(article(), Containers.CLS_IS_BLOCK);
	}
	
	public XTContainer image() {
		return tree().first(container(), Containers.CLS_IS_MULTIMEDIA);
	}

}
