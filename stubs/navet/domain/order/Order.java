/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.order;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import navet.domain.article.ArticleData;
import navet.domain.support.VatRate;

/**
 * An order: the customer's data, the article rows, and the documents made from it.
 */
public class Order {

    private Integer number;
    private final CustomerData customerData = new CustomerData();
    private final Set<ArticleData> articleDataSet = new LinkedHashSet<ArticleData>();
    private final List<BusinessDocument> businessDocuments = new ArrayList<BusinessDocument>();

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public CustomerData getCustomerData() {
        return customerData;
    }

    public Set<ArticleData> getArticleDataSet() {
        return articleDataSet;
    }

    public List<BusinessDocument> getBusinessDocuments() {
        return businessDocuments;
    }

    /**
     * Returns the VAT of the rows that have the given rate.
     *
     * @param vatRate the VAT rate
     * @return VAT of those rows
     */
    public double getVatPart(VatRate vatRate) {
        double vat = 0;
        for (ArticleData articleData : articleDataSet) {
            if (articleData.getVatRate() == vatRate) {
                vat += vatRate.vatOf(articleData.getTotal());
            }
        }
        return vat;
    }
}
