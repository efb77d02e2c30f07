// Stand-in for the it.xplants content framework's XTContainerNotFoundException: no such published container.
package it.xplants.xtro;

public class XTContainerNotFoundException extends Exception {}
