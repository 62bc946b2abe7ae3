/*
 * Stand-in for the base application, which this module plugs into: the smallest part of it that
 * calls into this module. Logs in to an example organisation when the application starts.
 */
package ble.base.app;

import ble.base.service.ArticleService;
import ble.base.service.OrderService;
import ble.base.session.Session;
import ble.base.session.SessionBroker;

import navet.domain.article.ArticleList;
import navet.domain.meta.Organisation;

import org.openide.modules.OnStart;

/**
 * Opens the first session.
 */
@OnStart
public final class Login implements Runnable {

    public void run() {
        Organisation organisation = new Organisation("Exempelbolaget AB", "5561234567", false);
        SessionBroker.setSession(new Session(organisation, new OrderService(organisation), new ArticleService(new ArticleList("Verktyg"))));
    }
}
