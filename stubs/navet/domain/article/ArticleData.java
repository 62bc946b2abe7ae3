/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.article;

import navet.domain.support.VatRate;

/**
 * One row of an order: an article, its amount and price, discount and VAT rate. The row total is
 * computed from these.
 */
public class ArticleData {

    private Integer rowIndex = 0;
    private String number = "";
    private String name = "";
    private Double amount = 0d;
    private String unit = "";
    private Double price = 0d;
    private Double discount = 0d;
    private DiscountUnit discountUnit = DiscountUnit.PERCENT;
    private VatRate vatRate = VatRate.TWENTYFIVE;

    ArticleData() {
    }

    public Integer getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getDiscount() {
        return discount;
    }

    public DiscountUnit getDiscountUnit() {
        return discountUnit;
    }

    /**
     * Sets the discount of the row.
     *
     * @param discount the discount
     * @param discountUnit percent of the row, or an amount off the row
     */
    public void setDiscount(Double discount, DiscountUnit discountUnit) {
        this.discount = discount;
        this.discountUnit = discountUnit;
    }

    public VatRate getVatRate() {
        return vatRate;
    }

    public void setVatRate(VatRate vatRate) {
        this.vatRate = vatRate;
    }

    /**
     * Returns amount times price, less the discount, excluding VAT.
     */
    public Double getTotal() {
        double gross = amount * price;
        return discountUnit == DiscountUnit.PERCENT ? gross * (100d - discount) / 100d : gross - discount;
    }
}
