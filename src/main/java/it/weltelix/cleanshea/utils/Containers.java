/*
 * Gathers XTContainer keys and shared qualifiers under short aliases, and provides child queries
 * built with ContainerFluentQual and run with ContainerFluentFetch. Each query built here includes
 * the published filter and the default position ordering. A null parent, or a null or empty parent
 * list, returns an empty array or null without fetching.
 */
package it.weltelix.cleanshea.utils;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import er.extensions.eof.ERXKey;
import er.extensions.eof.ERXQ;
import er.extensions.qualifiers.ERXAndQualifier;
import er.extensions.qualifiers.ERXKeyValueQualifier;

import it.xplants.xtro.XTContainer;

/**
 * Utilità di base per supportare nomi ricorrenti, alias e qualificatori statici
 * relativi alle Containers.
 */
public class Containers {

	public static final ERXKey<Integer> ID = XTContainer.ID_XT_CONTAINER;
	public static final ERXKey<XTContainer> PARENT = XTContainer.CONTAINER;
	/**
	 * Key path from a container to its parent's id, used to group containers by parent.
	 */
	public static final ERXKey<Integer> PARENT_ID = PARENT.dot(ID);

	public static final ERXKey<String> CLS = XTContainer.FLAG_CONTAINER_CLASS;
	public static final ERXKey<String> POS = XTContainer.FLAG_LAYOUT_POSITION;
	public static final ERXKey<String> NAME = XTContainer.THE_NAME;

	/**
	 * Published means not deleted and with draft flag 0. ContainerFluentQual puts this qualifier
	 * first in every qualifier it builds.
	 */
	public static final ERXAndQualifier IS_PUBLISHED = ERXQ.and(XTContainer.FLAG_DELETED.isFalse(), XTContainer.FLAG_DRAFT.is(0));
	public static final ERXKeyValueQualifier IS_EMBED = XTContainer.FLAG_EMBED.isTrue();
	public static final ERXKeyValueQualifier NOT_EMBED = XTContainer.FLAG_EMBED.isFalse();

	/**
	 * Each alias compares the class flag with one stored value, and the alias name can differ from
	 * that value. For example, CLS_IS_ADDRESS matches "RESELLER" and CLS_IS_ARTICLE matches
	 * "CONTENT".
	 */
	public static final ERXKeyValueQualifier CLS_IS_ADDRESS = CLS.is("RESELLER");
	public static final ERXKeyValueQualifier CLS_IS_ARTICLE = CLS.is("CONTENT");
	public static final ERXKeyValueQualifier CLS_IS_BLOCK = CLS.is("BLOCK");
	public static final ERXKeyValueQualifier CLS_IS_CATEGORY = CLS.is("CATEGORY");
	public static final ERXKeyValueQualifier CLS_IS_FILE = CLS.is("FILE");
	public static final ERXKeyValueQualifier CLS_IS_GALLERY = CLS.is("PHOTO_GALLERY");
	public static final ERXKeyValueQualifier CLS_IS_MULTIMEDIA = CLS.is("MULTIMEDIA_CONTENT");
	public static final ERXKeyValueQualifier CLS_IS_PRODUCT = CLS.is("PRODUCT");
	public static final ERXKeyValueQualifier CLS_IS_SECTION = CLS.is("SECTION");

	public static final ERXKeyValueQualifier POS_IS_CENTER = POS.is("Center");

	/**
	 * Returns the published children of one parent that satisfy all the extra qualifiers, fetched
	 * in that parent's editing context.
	 */
	public static NSArray<XTContainer> children(XTContainer parent, EOQualifier ...quals) {
		if (parent == null) {
			return new NSArray<XTContainer>();
		}
		EOQualifier qual = ContainerFluentQual.where().parent(parent).and(quals).get();
		return ContainerFluentFetch.where(qual).get(parent.editingContext());
	}

	/**
	 * Fetches the children of every listed parent in a single query, using an IN condition on the
	 * parent.
	 */
	public static NSArray<XTContainer> children(NSArray<XTContainer> parents, EOQualifier ...quals) {
		if (parents == null || parents.isEmpty()) {
			return new NSArray<XTContainer>();
		}
		EOQualifier qual = ContainerFluentQual.where().parents(parents).and(quals).get();
		// The first parent's editing context runs the fetch for all the parents.
		return ContainerFluentFetch.where(qual).get(parents.get(0).editingContext());
	}

	public static XTContainer first(XTContainer parent, EOQualifier ...quals) {
		if (parent == null) {
			return null;
		}
		EOQualifier qual = ContainerFluentQual.where().parent(parent).and(quals).get();
		// Caps the fetch at one row and returns that row, or null when no child matches.
		return ContainerFluentFetch.where(qual).limit(1).one(parent.editingContext());
	}

}
