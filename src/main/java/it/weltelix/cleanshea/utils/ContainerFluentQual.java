/*
 * Collects qualifiers on XTContainer, starting with Containers.IS_PUBLISHED, and joins them into
 * one AND qualifier. Each call appends a condition and returns the same builder, so calls chain
 * and get() closes the chain.
 */
package it.weltelix.cleanshea.utils;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.ERXQ;
import er.extensions.qualifiers.ERXAndQualifier;

import it.xplants.xtro.XTContainer;

/**
 * Semplici utilità fluenti per la creazione di qualifier e sotto-qualifier, e relativi alias,
 * comuni per le Containers.
 */
public class ContainerFluentQual {

	private final NSMutableArray<EOQualifier> quals;

	public static ContainerFluentQual where() {
		return new ContainerFluentQual();
	}

	private ContainerFluentQual() {
		// Every qualifier built here begins with the published filter, so each chain requires
		// FLAG_DELETED false and FLAG_DRAFT 0.
		quals = new NSMutableArray<EOQualifier>(Containers.IS_PUBLISHED);
	}

	public ContainerFluentQual parent(XTContainer parent) {
		quals.add(Containers.PARENT.is(parent));
		return this;
	}

	public ContainerFluentQual parents(NSArray<XTContainer> parents) {
		quals.add(Containers.PARENT.in(parents));
		return this;
	}

	public ContainerFluentQual cls(String cls) {
		quals.add(Containers.CLS.is(cls));
		return this;
	}

	public ContainerFluentQual pos(String pos) {
		quals.add(Containers.POS.is(pos));
		return this;
	}

	public ContainerFluentQual name(String name) {
		quals.add(Containers.NAME.is(name));
		return this;
	}

	public ContainerFluentQual names(NSArray<String> names) {
		quals.add(Containers.NAME.in(names));
		return this;
	}

	public ContainerFluentQual and(EOQualifier ...andQuals) {
		// Adds each given qualifier. An empty varargs call adds nothing.
		quals.addAll(new NSArray<EOQualifier>(andQuals));
		return this;
	}

	public ERXAndQualifier get() {
		// All collected conditions must hold. For example, where().parent(p).cls("PRODUCT") yields
		// published AND parent is p AND class is PRODUCT.
		return ERXQ.and(quals);
	}

}
