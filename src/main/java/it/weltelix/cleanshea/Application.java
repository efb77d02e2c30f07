/*
 * Entry point for the application: main starts ERXApplication with this class, sessions are
 * created as the local Session type, and Main is registered under the name "Main" once the
 * inherited patches are installed.
 */
package it.weltelix.cleanshea;

import com.webobjects.appserver.WOSession;

import er.extensions.appserver.ERXApplication;
import er.extensions.foundation.ERXPatcher;

import it.xplants.xtro.appserver.XTApplication;
import it.weltelix.cleanshea.components.Main;

public class Application extends XTApplication {
    
    @Override
    public void installPatches() {
        super.installPatches();
        ERXPatcher.setClassForName(Main.class, "Main");
    }
    
    protected Class<? extends WOSession> _sessionClass() {
        return Session.class;
    }
    
    public static void main(String argv[]) {
        ERXApplication.main(argv, Application.class);
    }
    
    //// [MODULES]
    public Boolean enabledModuleEcommerce() {
        // Always on; no setting is read.
        return true;
    }
}
