/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.rotrut;

import java.util.ArrayList;
import java.util.List;

/**
 * The application for a ROT or RUT tax deduction that goes with an invoice: its kind, where the
 * work was done, and the buyers who ask for the deduction.
 */
public class RotRutIssue {

    private final TaxDeductionType taxDeductionType;
    private final List<RealPropertyOwnerData> owners = new ArrayList<RealPropertyOwnerData>();
    private String realPropertyDesignation = "";
    private String apartmentDesignation = "";
    private String tenantOwnersAssociationId = "";
    private String addressLine = "";
    private String zipCode = "";
    private String city = "";

    public RotRutIssue(TaxDeductionType taxDeductionType) {
        this.taxDeductionType = taxDeductionType;
    }

    public TaxDeductionType getTaxDeductionType() {
        return taxDeductionType;
    }

    public List<RealPropertyOwnerData> getOwners() {
        return owners;
    }

    public String getRealPropertyDesignation() {
        return realPropertyDesignation;
    }

    public String getApartmentDesignation() {
        return apartmentDesignation;
    }

    public String getTenantOwnersAssociationId() {
        return tenantOwnersAssociationId;
    }

    /**
     * Sets where ROT work was done.
     *
     * @param realPropertyDesignation designation of the real property
     * @param apartmentDesignation designation of the apartment, or ""
     * @param tenantOwnersAssociationId corporate identity number of the tenant-owners' association, or ""
     */
    public void setRealProperty(String realPropertyDesignation, String apartmentDesignation, String tenantOwnersAssociationId) {
        this.realPropertyDesignation = realPropertyDesignation;
        this.apartmentDesignation = apartmentDesignation;
        this.tenantOwnersAssociationId = tenantOwnersAssociationId;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    /**
     * Sets where RUT work was done.
     *
     * @param addressLine street address
     * @param zipCode postal code
     * @param city city
     */
    public void setAddress(String addressLine, String zipCode, String city) {
        this.addressLine = addressLine;
        this.zipCode = zipCode;
        this.city = city;
    }
}
