/*
 * Gathers the gallery children of the block's container, then every multimedia child of those
 * galleries, then the related containers of those images as tags. Each list is built on first use
 * and kept in a field, with allImages built from items and tags built from allImages. The template
 * can show images per gallery through currentImages or per tag through currentImagesPerTag, both
 * keyed off currentContainer.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.ERXS;
import er.extensions.eof.ERXSortOrdering;
import er.extensions.foundation.ERXArrayUtilities;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

public class BlockGallery extends SubComponent {

	public BlockGallery(WOContext context) {
		super(context);
	}
	
	public XTContainer article() {
		return tree().first(container(), Containers.CLS_IS_ARTICLE);
	}

	public String articleTitle() {
		return article().mainLanguageTitle().theContent();
	}
	
	private NSArray<XTContainer> items;
	
	public NSArray<XTContainer> items() {
		if (items == null) {
			items = tree().children(container(), Containers.CLS_IS_GALLERY);
		}
		return items;
	}
	
	public NSArray<XTContainer> currentImages() {
		return tree().children(currentContainer(), Containers.CLS_IS_MULTIMEDIA);
	}
	
	private NSArray<XTContainer> allImages;
	
	public NSArray<XTContainer> allImages() {
		if (allImages == null) {
			NSMutableArray<XTContainer> arr = new NSMutableArray<XTContainer>();
			for (XTContainer item : items()) {
				arr.addAll(tree().children(item, Containers.CLS_IS_MULTIMEDIA));
			}
			allImages = arr.immutableClone();
		}
		return allImages;
	}
	
	private static final ERXSortOrdering.ERXSortOrderings TAGS_SORT = XTContainer.ID_XT_CONTAINER.ascs();
	
	private NSArray<XTContainer> tags;
	
	// Distinct related containers of all images, sorted by id
	public NSArray<XTContainer> tags() {
		if (tags == null) {
			// Key-value lookup on an array returns one array per image, so the result is a list of
			// lists that must be flattened before duplicates are dropped.
			NSArray<NSArray<XTContainer>> allTags = (NSArray<NSArray<XTContainer>>)allImages().valueForKey(XTContainer.RELATED_CONTAINERS_KEY);
			tags = ERXS.sorted(ERXArrayUtilities.distinct(ERXArrayUtilities.flatten(allTags)), TAGS_SORT);
		}
		return tags;
	}

	public NSArray<XTContainer> currentImagesPerTag() {
		NSMutableArray<XTContainer> arr = new NSMutableArray<XTContainer>();
		for (XTContainer image : allImages()) {
			// An image belongs to the current tag when the tag is among its related containers;
			// matches keep their allImages order.
			if (image.relatedContainers().contains(currentContainer())) {
				arr.add(image);
			}
		}
		return arr.immutableClone();
	}
	
}
