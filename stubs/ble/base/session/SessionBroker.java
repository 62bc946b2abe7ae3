/*
 * Working replacement for the maker's base module, written from this project's callers.
 */
package ble.base.session;

import java.util.Collections;

import org.openide.util.Lookup;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Holds the current <code>Session</code> in a Lookup, so that a change of session reaches its
 * listeners.
 */
public class SessionBroker {

    private static final InstanceContent content = new InstanceContent();
    private static final Lookup lookup = new AbstractLookup(content);

    public static Lookup getLookup() {
        return lookup;
    }

    /**
     * Replaces the current session, as a login does.
     *
     * @param session the new session
     */
    public static void setSession(Session session) {
        content.set(Collections.singleton(session), null);
    }
}
