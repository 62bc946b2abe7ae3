/*
 * Working replacement for the maker's base module, written from this project's callers.
 * Stand-in for the backend server: keeps its data in memory.
 */
package ble.base.service;

import java.util.Arrays;
import java.util.List;

import navet.domain.article.ArticleList;

/**
 * Reaches the organisation's article lists.
 */
public class ArticleService {

    private final List<ArticleList> articleLists;

    public ArticleService(ArticleList... articleLists) {
        this.articleLists = Arrays.asList(articleLists);
    }

    public List<ArticleList> findAllArticleLists() {
        return articleLists;
    }
}
