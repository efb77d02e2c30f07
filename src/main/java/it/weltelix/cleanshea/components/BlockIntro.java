/*
 * Supplies an intro block with the first article child of its container, that article's
 * main-language title, and the container's first multimedia child.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockIntro extends SubComponent {

	public BlockIntro(WOContext context) {
		super(context);
	}

	public XTContainer article() {
		return tree().first(container(), Containers.CLS_IS_ARTICLE);
	}

	public String articleTitle() {
		return article().mainLanguageTitle().theContent();
	}

	public XTContainer image() {
		return tree().first(container(), Containers.CLS_IS_MULTIMEDIA);
	}

}
