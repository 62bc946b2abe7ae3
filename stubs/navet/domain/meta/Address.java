/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.meta;

import navet.domain.support.Country;

/**
 * A postal address.
 */
public class Address {

    /**
     * Country of an address that names none.
     */
    public static final Country DEFAULT_COUNTRY = Country.SWEDEN;

    private Long id;
    private String line1 = "";
    private String line2 = "";
    private String zip = "";
    private String city = "";
    private Country country = DEFAULT_COUNTRY;

    Address() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
