/*
 * Section page view that lists the container's content blocks, each rendered under the component
 * named by its direct action. The tree admits only centered blocks whose names are in
 * VALID_BLOCKS, so any other block type is skipped.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXQ;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.ContainerTree;
import it.weltelix.cleanshea.utils.Containers;

public class ViewSection extends ViewComponent {

	public ViewSection(WOContext context) {
		super(context);
	}

	/**
	 * A new block type is rendered only after its direct action name is added here.
	 */
	private static final NSArray<String> VALID_BLOCKS = new NSArray<String>("BlockBubbles",
			"BlockForm",
			"BlockGallery",
			"BlockHeader",
			"BlockHero",
			"BlockImage",
			"BlockIntro",
			"BlockProduct",
			"BlockTabs",
			"BlockVideo");

	private ContainerTree tree;

	public ContainerTree tree() {
		if (tree == null) {
			tree = new ContainerTree(container(),
					ERXQ.and(Containers.CLS_IS_BLOCK, Containers.POS_IS_CENTER, XTContainer.THE_DIRECT_ACTION_NAME.in(VALID_BLOCKS)),
					ERXQ.and(Containers.POS_IS_CENTER),
					ERXQ.and(Containers.POS_IS_CENTER));
		}
		return tree;
	}

	public NSArray<XTContainer> blocks() {
		return tree().children(container(), Containers.CLS_IS_BLOCK);
	}

	public String currentComponentName() {
		// The block's direct action name is used as the name of the component that renders it.
		return currentContainer().theDirectActionName();
	}

}
