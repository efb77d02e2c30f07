/*
 * Shows the first multimedia child of the block's container that is not an embed, and that image's
 * external URL for the current language code.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockImage extends SubComponent {

	public BlockImage(WOContext context) {
		super(context);
	}

	public XTContainer image() {
		return tree().first(container(), Containers.CLS_IS_MULTIMEDIA, Containers.NOT_EMBED);
	}

	public String externalURL() {
		return image().theExternalURL(languageCode());
	}

}
