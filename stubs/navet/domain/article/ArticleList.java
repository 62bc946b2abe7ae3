/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.article;

/**
 * A named list of articles; invoice rows of its articles carry its name.
 */
public class ArticleList {

    private final String name;

    public ArticleList(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
