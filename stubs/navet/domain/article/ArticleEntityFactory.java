/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.article;

/**
 * Creates entities of the article domain.
 */
public class ArticleEntityFactory {

    /**
     * Creates an empty invoice row: no texts, zero amounts, 25 % VAT.
     *
     * @return a new <code>ArticleData</code>
     */
    public static ArticleData createArticleData() {
        return new ArticleData();
    }
}
