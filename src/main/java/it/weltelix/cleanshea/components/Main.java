/*
 * Builds a container tree from the page container with qualifiers limited to center-positioned
 * containers, and exposes its block children so the template can render each one through the
 * component named by that block's direct action name.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXQ;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.ContainerTree;
import it.weltelix.cleanshea.utils.Containers;

public class Main extends ViewComponent {

	public Main(WOContext context) {
		super(context);
	}
	
	/**
	 * Names of the ten block component classes a block may name; the first tree qualifier only
	 * matches blocks whose direct action name is in this list.
	 */
	private static final NSArray<String> VALID_BLOCKS = new NSArray<String>("BlockBubbles", "BlockForm", "BlockGallery", "BlockHeader", "BlockHero", "BlockImage", "BlockIntro", "BlockProduct", "BlockTabs", "BlockVideo");
	
	private ContainerTree tree;
	
	public ContainerTree tree() {
		if (tree == null) {
			tree = new ContainerTree(
				container(),
				ERXQ.and(Containers.CLS_IS_BLOCK, Containers.POS_IS_CENTER, XTContainer.THE_DIRECT_ACTION_NAME.in(VALID_BLOCKS)),
				ERXQ.and(Containers.POS_IS_CENTER),
				ERXQ.and(Containers.POS_IS_CENTER)
			);
		}
		return tree;
	}
	
	public NSArray<XTContainer> blocks() {
		return tree().children(container(), Containers.CLS_IS_BLOCK);
	}
	
	public String currentComponentName() {
		return currentContainer().theDirectActionName();
	}

}
