/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.order;

import navet.domain.support.Country;

/**
 * The customer's data as it stands on an order: the customer, name, references, terms, and the
 * invoice and delivery addresses.
 */
public class CustomerData {

    private Customer customer;
    private String name = "";
    private String reference = "";
    private String termsOfPayment = "";
    private String deliveryTerms = "";
    private String deliveryMethod = "";
    private String addressLine1 = "";
    private String addressLine2 = "";
    private String addressLine3 = "";
    private String zip = "";
    private String city = "";
    private Country country = Country.SWEDEN;
    private String deliveryAddressLine1 = "";
    private String deliveryAddressLine2 = "";
    private String deliveryAddressLine3 = "";
    private String deliveryZip = "";
    private String deliveryCity = "";
    private Country deliveryCountry = Country.SWEDEN;

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Sets the customer, and its name as the name on the order.
     *
     * @param customer the customer
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
        this.name = customer.getName();
    }

    /**
     * Returns the customer's number, or null while the order has no customer.
     */
    public Integer getNumber() {
        return customer != null ? customer.getNumber() : null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTermsOfPayment() {
        return termsOfPayment;
    }

    public void setTermsOfPayment(String termsOfPayment) {
        this.termsOfPayment = termsOfPayment;
    }

    public String getDeliveryTerms() {
        return deliveryTerms;
    }

    public void setDeliveryTerms(String deliveryTerms) {
        this.deliveryTerms = deliveryTerms;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * Sets the invoice address.
     */
    public void setAddress(String line1, String line2, String line3, String zip, String city, Country country) {
        this.addressLine1 = line1;
        this.addressLine2 = line2;
        this.addressLine3 = line3;
        this.zip = zip;
        this.city = city;
        this.country = country;
    }

    public String getDeliveryAddressLine1() {
        return deliveryAddressLine1;
    }

    public String getDeliveryAddressLine2() {
        return deliveryAddressLine2;
    }

    public String getDeliveryAddressLine3() {
        return deliveryAddressLine3;
    }

    public String getDeliveryZip() {
        return deliveryZip;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public Country getDeliveryCountry() {
        return deliveryCountry;
    }

    /**
     * Sets the delivery address.
     */
    public void setDeliveryAddress(String line1, String line2, String line3, String zip, String city, Country country) {
        this.deliveryAddressLine1 = line1;
        this.deliveryAddressLine2 = line2;
        this.deliveryAddressLine3 = line3;
        this.deliveryZip = zip;
        this.deliveryCity = city;
        this.deliveryCountry = country;
    }
}
