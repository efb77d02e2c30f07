package it.weltelix.cleanshea.utils;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.ERXQ;
import er.extensions.foundation.ERXArrayUtilities;

import it.xplants.xtro.XTContainer;

/**
 * Albero con padre fisso, alberi i cui elementi rispettano una catena di qualificatori
 * e supporto per le query di primo livello.
 * 
 * Il padre fisso deve essere idoneo per essere la radice dell'albero,
 * mentre la catena di qualificatori deve valere per tutti gli elementi
 * da ciascun nodo in giù, fino alla fine del suo ramo o fino al termine
 * della catena, qualunque avvenga prima.
 */
public class ContainerTree {

	/**
	 * Containers grouped by parent id, covering every level fetched below the root.
	 */
	private final NSDictionary<Integer, NSArray<XTContainer>> dict;

	/**
	 * Each qualifier applies to one level: the first to the root's children, the second to their
	 * children, and so on, so (root, q1, q2) loads two levels. The root itself is not stored, and
	 * with no qualifiers the tree is empty.
	 */
	public ContainerTree(XTContainer parent, EOQualifier ...quals) {
		NSMutableArray<NSArray<XTContainer>> arrayOfContainers = new NSMutableArray<NSArray<XTContainer>>();
		NSArray<XTContainer> currentContainers = new NSArray<XTContainer>(parent);
		for (EOQualifier qual : quals) {
			// One fetch per level covers all containers of the previous level at once. An empty
			// level makes every later level empty.
			currentContainers = Containers.children(currentContainers, qual);
			arrayOfContainers.add(currentContainers);
		}
		dict = toDict(arrayOfContainers);
	}

	private NSDictionary<Integer, NSArray<XTContainer>> toDict(NSArray<NSArray<XTContainer>> arrayOfContainers) {
		// Merges the levels and drops repeated containers before grouping.
		NSArray<XTContainer> flattenDistinct = ERXArrayUtilities.distinct(ERXArrayUtilities.flatten(arrayOfContainers));
		return ERXArrayUtilities.arrayGroupedByKeyPath(flattenDistinct, Containers.PARENT_ID);
	}

	public NSArray<XTContainer> children(XTContainer parent, EOQualifier ...quals) {
		// Extra qualifiers filter in memory without another fetch. A parent that is not in the
		// tree gives an empty array.
		NSArray<XTContainer> children = dict.get(parent.idXTContainer());
		return children != null ? ERXQ.filtered(children, ERXQ.and(quals)) : new NSArray<XTContainer>();
	}

	public XTContainer first(XTContainer parent, EOQualifier ...quals) {
		return ERXArrayUtilities.firstObject(children(parent, quals));
	}

	@Override
	public String toString() {
		return dict.toString();
	}

}
