// Stand-in for the it.xplants content framework's XTContainerAccessDeniedException: a container of a
// class that the action does not take.
package it.xplants.xtro;

public class XTContainerAccessDeniedException extends Exception {}
