// Stand-in for WebObjects' EOQualifier: a condition evaluated in memory.
package com.webobjects.eocontrol;

public abstract class EOQualifier {

	public abstract boolean evaluateWithObject(Object object);
}
