// Stand-in for the it.xplants content framework's XTApplication: the framework's modules, off unless
// the application turns them on.
package it.xplants.xtro.appserver;

import er.extensions.appserver.ERXApplication;

public class XTApplication extends ERXApplication {

	public Boolean enabledModuleEcommerce() {
		return false;
	}
}
