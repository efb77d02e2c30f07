/*
 * Builds the footer's two-level section navigation from the site root, finds its center-positioned
 * image, and lists its center-positioned block children whose classes value is a social key. The
 * tree, the image and the block list are each built on first use and kept in fields. For each
 * block the template visits, currentBlockComponentName turns its classes value into FAFacebook or
 * FAInstagram.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

import er.extensions.eof.ERXQ;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.ContainerTree;
import it.weltelix.cleanshea.utils.Containers;

public class SiteFooter extends SubComponent {

	public SiteFooter(WOContext context) {
		super(context);
	}
	
	private ContainerTree navTree;
	
	public ContainerTree navTree() {
		if (navTree == null) {
			navTree = new ContainerTree(
				site(),
				ERXQ.and(Containers.CLS_IS_SECTION, Containers.POS_IS_CENTER),
				ERXQ.and(Containers.CLS_IS_SECTION, Containers.POS_IS_CENTER)
			);
		}
		return navTree;
	}
	
	private XTContainer image;
	
	public NSArray<XTContainer> items() {
		return navTree().children(site(), Containers.CLS_IS_SECTION);
	}
	
	public NSArray<XTContainer> currentItems() {
		return navTree().children(currentContainer(), Containers.CLS_IS_SECTION);
	}
	
	public XTContainer image() {
		if (image == null) {
			image = Containers.first(container(), Containers.CLS_IS_MULTIMEDIA, Containers.POS_IS_CENTER);
		}
		return image;
	}
	
	// Maps container classes ("facebook", "instagram") to component names
	private static final NSDictionary<String, String> VALID_BLOCKS = new NSDictionary<String, String>(new NSArray<String>("FAFacebook", "FAInstagram"), new NSArray<String>("facebook", "instagram"));
	
	private NSArray<XTContainer> blocks;
	
	public NSArray<XTContainer> blocks() {
		if (blocks == null) {
			// Only containers whose classes value equals a key exactly pass, so each block later
			// resolves to a component name.
			blocks = Containers.children(container(), Containers.CLS_IS_BLOCK, Containers.POS_IS_CENTER, XTContainer.THE_CLASSES.in(VALID_BLOCKS.allKeys()));
		}
		return blocks;
	}
	
	public String currentBlockComponentName() {
		return VALID_BLOCKS.get(currentContainer().theClasses());
	}

}
