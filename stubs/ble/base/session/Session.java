/*
 * Working replacement for the maker's base module, written from this project's callers.
 */
package ble.base.session;

import ble.base.service.ArticleService;
import ble.base.service.OrderService;

import navet.domain.meta.Organisation;

/**
 * A login to an organisation, with the services that reach its data.
 */
public class Session {

    private final Organisation organisation;
    private final OrderService orderService;
    private final ArticleService articleService;

    public Session(Organisation organisation, OrderService orderService, ArticleService articleService) {
        this.organisation = organisation;
        this.orderService = orderService;
        this.articleService = articleService;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public OrderService getOrderService() {
        return orderService;
    }

    public ArticleService getArticleService() {
        return articleService;
    }
}
