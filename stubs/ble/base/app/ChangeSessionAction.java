/*
 * Stand-in for the base application, which this module plugs into: the smallest part of it that
 * calls into this module. Logs in again, as a new login does, which gives a new session.
 */
package ble.base.app;

import ble.base.session.Session;
import ble.base.session.SessionAccessPoint;
import ble.base.session.SessionBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;

/**
 * Replaces the session with a new one for the same organisation and data.
 */
@ActionID(category = "Window", id = "ble.base.app.ChangeSessionAction")
@ActionRegistration(displayName = "Byt session")
@ActionReference(path = "Menu/Fakturering", position = 400)
public final class ChangeSessionAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        Session session = SessionAccessPoint.getSession();
        SessionBroker.setSession(new Session(session.getOrganisation(), session.getOrderService(), session.getArticleService()));
    }
}
