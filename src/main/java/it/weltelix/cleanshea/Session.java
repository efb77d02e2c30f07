/*
 * The session type the application creates; it adds nothing to XTSession.
 */
package it.weltelix.cleanshea;

import it.xplants.xtro.appserver.XTSession;

public class Session extends XTSession {
    
    //empty!
}
