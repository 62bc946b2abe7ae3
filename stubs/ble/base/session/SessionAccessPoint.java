/*
 * Working replacement for the maker's base module, written from this project's callers.
 */
package ble.base.session;

/**
 * Gives the current session and the logged in user.
 */
public class SessionAccessPoint {

    private static final UserSession userSession = new UserSession();

    /**
     * Returns the current session, or null before the login.
     */
    public static Session getSession() {
        return SessionBroker.getLookup().lookup(Session.class);
    }

    public static UserSession getUserSession() {
        return userSession;
    }

    /**
     * The logged in user.
     */
    public static class UserSession {

        public User getCurrentUser() {
            return new User(System.getProperty("user.name"));
        }
    }

    /**
     * A user of the application.
     */
    public static class User {

        private final String name;

        User(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
