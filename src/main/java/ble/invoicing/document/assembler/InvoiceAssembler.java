/*
 * Builds an XmlDocument whose root node carries an invoice's or credit's header data, ROT/RUT
 * deduction message, summary amounts, organisation data and customer addresses as attributes, plus
 * one child node per article row. process() is the entry point. It first loads all article lists
 * from the session's article service into a field that isArticle reads, so article nodes can only
 * be built after that fetch. For credits, the tax deduction and the ROT/RUT details come from the
 * order's invoice-type document instead of the credit itself. Summary amounts are rounded to cents
 * before being formatted with two decimals.
 */
package ble.invoicing.document.assembler;

import ble.base.property.OrganisationPropertyProvider;
import ble.base.session.SessionAccessPoint;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import navet.domain.article.ArticleData;
import navet.domain.article.ArticleEntityFactory;
import navet.domain.article.ArticleList;
import navet.domain.meta.Organisation;
import navet.domain.order.BusinessDocument;
import navet.domain.order.Invoice;
import navet.domain.order.Order;
import navet.domain.rotrut.RealPropertyOwnerData;
import navet.domain.rotrut.TaxDeductionType;
import navet.domain.support.RotRutProperties;
import navet.domain.support.VatRate;

import se.digitman.lightxml.NodeFactory;
import se.digitman.lightxml.XmlDocument;
import se.digitman.lightxml.XmlNode;
import se.digitman.util.DateUtilities;

/**
 * Handles the creation of a XmlDocument structured as the content for an invoice.
 * <p/>
 */
public class InvoiceAssembler {

    // ================================================================================================================
    // Members
    // ================================================================================================================

    /**
     * The document, and by that the XmlNode root.
     */
    private final XmlDocument boxDoc;

    /**
     * Source for the footer fields, the VAT label and number, and the property provider that
     * supplies the deduction message text.
     */
    private final Organisation organisation;
    private final Invoice invoice;

    /**
     * Null until process() fills it; isArticle iterates it.
     */
    private List<ArticleList> articleLists;

    /**
     * Two decimals with no grouping, so 1234.5 prints as 1234.50, using the default locale's
     * decimal separator.
     */
    private final DecimalFormat twoDForm = new DecimalFormat("0.00");

    /**
     * Cached from the invoice in the constructor and used for customer data and addresses.
     */
    private final Order order;

    // ================================================================================================================
    // Constructors
    // ================================================================================================================

    /**
     * Constructor, instantiate and stores required objects for further
     * use during processing.
     */
    public InvoiceAssembler(Organisation organisation, Invoice invoice) {
        // The document and its root are created once here, and process() writes every attribute
        // and child into this same root.
        boxDoc = new XmlDocument(NodeFactory.createNode("root"));

        this.organisation = organisation;
        this.invoice = invoice;
        order = invoice.getOrder();
    }

    // ================================================================================================================
    // Methods
    // ================================================================================================================

    /**
     * Assembly method for the invoice document. Creates and populates fields for a given invoice.
     *
     * @return the assembled invoice document.
     */
    public XmlDocument process() {

        // Must run before addArticleNodes, because isArticle reads these lists while article nodes
        // are being created.
        articleLists = SessionAccessPoint.getSession().getArticleService().findAllArticleLists();

        // An invoice without a number shows the placeholder <ny>; an order without a number gets
        // an empty string.
        boxDoc.getRoot().addAttribute("invoice-number", invoice.getNumber() != null ? invoice.getNumber().toString() : "<ny>");
        boxDoc.getRoot().addAttribute("invoice-order-number", invoice.getOrder().getNumber() != null ? invoice.getOrder().getNumber().toString() : "");
        boxDoc.getRoot().addAttribute("doc-type", invoice.getType().toString());
        boxDoc.getRoot().addAttribute("invoice-date", new DateUtilities(invoice.getInvoiceDate()).toString());
        boxDoc.getRoot().addAttribute("payment-due-date", new DateUtilities(invoice.getDueDate()).toString());
        boxDoc.getRoot().addAttribute("our-reference", invoice.getReference());
        // This attribute is deliberately blank; the organisation's name goes into
        // organisation-name-footer instead.
        boxDoc.getRoot().addAttribute("organisation-name", "");
        boxDoc.getRoot().addAttribute("customer-number", (order.getCustomerData().getNumber()) != null ? String.valueOf(order.getCustomerData().getNumber()) : "");
        boxDoc.getRoot().addAttribute("customer-name", order.getCustomerData().getName());
        boxDoc.getRoot().addAttribute("customer-reference", order.getCustomerData().getReference());
        boxDoc.getRoot().addAttribute("payment-terms", order.getCustomerData().getTermsOfPayment());
        boxDoc.getRoot().addAttribute("delivery-terms", order.getCustomerData().getDeliveryTerms());
        boxDoc.getRoot().addAttribute("delivery-method", order.getCustomerData().getDeliveryMethod());
        boxDoc.getRoot().addAttribute("invoice-tax-message", invoice.getTaxMessage());
        boxDoc.getRoot().addAttribute("invoice-message", invoice.getMiscellaneousMessage());

        addRotRutMessage(boxDoc.getRoot());
        addSummaryFields(boxDoc.getRoot());
        addOrganisationFields(boxDoc.getRoot());
        addAddressFields(boxDoc.getRoot());
        // Article children are appended after all root attributes have been set.
        addArticleNodes(boxDoc.getRoot(), invoice.getOrder().getArticleDataSet());

        return boxDoc;
    }

    /**
     * Steps through the article data objects attached to this invoice. Creates an xml-node for each row from the
     * sequential value found on the rows.
     * @param root the node or document (all article data entities are inserted as children to this given root node).
     * @param articleDataSet the data to process.
     */
    private void addArticleNodes(final XmlNode root, final Set<ArticleData> articleDataSet) {
        // Repeat over all rows, starting at 0 (row) and if a row is empty - create a empty node

        int lastRow = -1;
        for (ArticleData ad : articleDataSet) {
            lastRow = Math.max(lastRow, ad.getRowIndex());
        }
        for (int row = 0; row <= lastRow; row++) {
          // Rows are looked up by their stored row index, not by set iteration order. Example: a
          // set of three with indexes 0, 2 and 5 gives nodes for row 0, an empty row 1, row 2,
          // empty rows 3 and 4, and row 5.
          root.addChild(createArticleNode(getCollectionItemWithIndex(articleDataSet, row)));
        }
    }

    /**
     * A linear search per row; equals on the boxed row compares values. When no entry has this
     * index, a fresh ArticleData is returned.
     */
    private ArticleData getCollectionItemWithIndex(final Set<ArticleData> articleDataSet, final Integer row) {
      for (ArticleData ad : articleDataSet) {
            if (ad.getRowIndex().equals(row)) {
                return ad;
            }
        }

        // A gap in the row numbering gets a factory-created ArticleData that carries only the row
        // index, which keeps the row positions on the document.
        ArticleData empty = ArticleEntityFactory.createArticleData();
        empty.setRowIndex(row);

        return empty;
    }

    /**
     * Creates and populates an invoice row node.
     * @param articleData to extract values from.
     * @return the assembled node.
     */
    private XmlNode createArticleNode(final ArticleData articleData) {
        XmlNode articleNode = NodeFactory.createNode("article-node");

        articleNode.addAttribute("number", articleData.getNumber());
        // The parenthesised code is stripped from the name only when isArticle matches; other
        // names are shown unchanged.
        articleNode.addAttribute("description", isArticle(articleData) ? formatArticleName(articleData.getName()) : articleData.getName());
      // Zero amount, price, discount and total print as empty cells rather than 0.00, so filler
      // rows appear blank.
      articleNode.addAttribute("amount", articleData.getAmount() != 0 ? articleData.getAmount().toString() : "");
        articleNode.addAttribute("unit", !articleData.getUnit().equals("") ? articleData.getUnit() : "");
      articleNode.addAttribute("price", articleData.getPrice() != 0 ? twoDForm.format(articleData.getPrice()) : "");
      // The discount is followed by its unit token, so a discount of 10 with token T becomes 10.00
      // T.
      articleNode.addAttribute("discount", articleData.getDiscount() != 0 ? twoDForm.format(articleData.getDiscount()) + " " + articleData.getDiscountUnit().getToken() : "");
      articleNode.addAttribute("total", articleData.getTotal() != 0 ? twoDForm.format(articleData.getTotal()) : "");

        return articleNode;
    }

    /**
     * Each amount is rounded to cents with roundAsCurrency and then formatted with twoDForm; the
     * VAT parts come from the order for the 25, 12 and 6 rates.
     */
    private void addSummaryFields(final XmlNode root) {
        root.addAttribute("invoice-service-fee", twoDForm.format(roundAsCurrency(invoice.getServiceFee())));
        root.addAttribute("invoice-shipping", twoDForm.format(roundAsCurrency(invoice.getShipping())));
        root.addAttribute("invoice-pre-vat", twoDForm.format(roundAsCurrency(invoice.getTotal())));
        root.addAttribute("invoice-vat", twoDForm.format(roundAsCurrency(invoice.getTotalVat())));
        root.addAttribute("invoice-deduction", twoDForm.format(roundAsCurrency(getTaxDeduction(invoice))));
        // A NaN rounding difference is shown as 0.00.
        root.addAttribute("invoice-rounding", twoDForm.format(roundAsCurrency(invoice.getFractionRoundingDifference().isNaN() ? 0d : invoice.getFractionRoundingDifference())));
        // The total includes the signed tax deduction; see getInvoiceTotal.
        root.addAttribute("invoice-total", twoDForm.format(roundAsCurrency(getInvoiceTotal())));
        root.addAttribute("invoice-vat-25", twoDForm.format(roundAsCurrency(invoice.getOrder().getVatPart(VatRate.TWENTYFIVE))));
        root.addAttribute("invoice-vat-12", twoDForm.format(roundAsCurrency(invoice.getOrder().getVatPart(VatRate.TWELVE))));
        root.addAttribute("invoice-vat-6", twoDForm.format(roundAsCurrency(invoice.getOrder().getVatPart(VatRate.SIX))));
    }

    /**
     * Comparing against the int literal -0, which is just 0, turns a negative-zero input into
     * positive zero, so the output never reads -0.00. Math.round rounds half up toward positive
     * infinity: 7.125 becomes 713 hundredths, giving 7.13, while -7.125 gives -7.12.
     */
    private double roundAsCurrency(final double toRound) {
        double result = toRound;
        result = result != -0 ? result : 0;
        return Math.round(result * 100.0) / 100.0;
    }

    /**
     * A zero rounded total yields 0. Otherwise the signed deduction is added: a total of 10000
     * with a deduction of 3000 on an ordinary invoice gives 10000 + (-3000) = 7000.
     */
    private double getInvoiceTotal(){
        return invoice.getRoundedTotalIncludingVat() != -0 ? invoice.getRoundedTotalIncludingVat() + getTaxDeduction(invoice) : 0;
    }

    /**
     * Returns the first INVOICE-type document the order's collection yields, and falls back to the
     * given document when there is none.
     */
    private Invoice getOriginalInvoice(final Invoice invoice) {
        for (BusinessDocument businessDocument : invoice.getOrder().getBusinessDocuments()) {
            if (businessDocument.getType().equals(BusinessDocument.Type.INVOICE)) {
                return (Invoice) businessDocument;
            }
        }
        return invoice;
    }

    /**
     * The parameter shadows the field and is reassigned for credits. An ordinary invoice returns
     * its deduction negated, while a credit returns the original invoice's deduction unchanged.
     * For example, 3000 gives -3000 on an invoice and +3000 on a credit. A null or zero deduction
     * gives 0.
     */
    private Double getTaxDeduction(Invoice invoice) {
        boolean flipSigns = false;
        if (invoice.getType().equals(BusinessDocument.Type.CREDIT)) {
            invoice = getOriginalInvoice(invoice);
            flipSigns = true;
        }
        return ((invoice.getDeduction() != null) && (invoice.getDeduction() != -0)) ? (flipSigns ? invoice.getDeduction() : -1d * invoice.getDeduction()) : 0;
    }

    /**
     * Populates the organisation values using values from the initially provided organisation object.
     *
     * @param root where to inject the organisation data.
     */
    private void addOrganisationFields(final XmlNode root) {
        root.addAttribute("organisation-name-footer", organisation.getName());
        root.addAttribute("organisation-vat-label", getVatNumberLabel());
        root.addAttribute("organisation-vat-number", getVatOrOrgNumber());
        root.addAttribute("organisation-invoice-address-line-1", organisation.getInvoiceAddress().getLine1());
        root.addAttribute("organisation-invoice-address-line-2", organisation.getInvoiceAddress().getLine2());
        root.addAttribute("organisation-invoice-address-zip", organisation.getInvoiceAddress().getZip());
        root.addAttribute("organisation-invoice-address-city", organisation.getInvoiceAddress().getCity());
        // The organisation's country is printed only when its first invoice-address line is
        // non-empty.
        root.addAttribute("organisation-invoice-address-country", !organisation.getInvoiceAddress().getLine1().isEmpty() ? organisation.getInvoiceAddress().getCountry().toString() : "");
        root.addAttribute("organisation-bankgiro", organisation.getBankgiro());
        root.addAttribute("organisation-plusgiro", organisation.getPlusgiro());
        root.addAttribute("organisation-homepage", organisation.getHomepage());
        root.addAttribute("organisation-email", organisation.getEmail());
        root.addAttribute("organisation-phone", organisation.getPhone());
        root.addAttribute("organisation-fax", organisation.getFax());
        root.addAttribute("organisation-bank", organisation.getBank());
        root.addAttribute("organisation-bank-clearing", organisation.getClearingNumber());
        root.addAttribute("organisation-bank-account", organisation.getAccountNumber());
        root.addAttribute("organisation-iban", organisation.getIban());
        root.addAttribute("organisation-bic", organisation.getBic());
        root.addAttribute("organisation-seat", organisation.getSeat());
    }

    /**
     * Sets the customer billing and delivery addresses, skipping empty lines.
     *
     * @param root where to inject the customer address data.
     */
    private void addAddressFields(final XmlNode root) {
        // Slots 1 to 5 hold the address lines, the zip and city, and the country.
        // getDynamicAddressField consumes them in order, so empty lines collapse upward. The
        // fields must be requested as 1, 2, 3, 4, 5 because each call removes the slot it returns.
        Map<Integer, String> addressMap = new HashMap<Integer, String>();
        addressMap.put(1, order.getCustomerData().getAddressLine1());
        addressMap.put(2, order.getCustomerData().getAddressLine2());
        addressMap.put(3, order.getCustomerData().getAddressLine3());
        // The zip and city are joined with a space, so this slot is never empty and always stops
        // the skipping in getDynamicAddressField.
        addressMap.put(4, order.getCustomerData().getZip() + " " + order.getCustomerData().getCity());
        // Slot 5, the country, is filled only when the customer's first address line is non-empty;
        // otherwise the country field comes out empty.
        if (!order.getCustomerData().getAddressLine1().isEmpty()) {
            addressMap.put(5, order.getCustomerData().getCountry().getName());
        }

        root.addAttribute("customer-invoice-address-line-1", getDynamicAddressField(1, addressMap));
        root.addAttribute("customer-invoice-address-line-2", getDynamicAddressField(2, addressMap));
        root.addAttribute("customer-invoice-address-line-3", getDynamicAddressField(3, addressMap));
        root.addAttribute("customer-invoice-address-zip", getDynamicAddressField(4, addressMap));
        root.addAttribute("customer-invoice-address-country", getDynamicAddressField(5, addressMap));

        Map<Integer, String> deliveryAddressMap = new HashMap<Integer, String>();
        deliveryAddressMap.put(1, order.getCustomerData().getDeliveryAddressLine1());
        deliveryAddressMap.put(2, order.getCustomerData().getDeliveryAddressLine2());
        deliveryAddressMap.put(3, order.getCustomerData().getDeliveryAddressLine3());
        deliveryAddressMap.put(4, order.getCustomerData().getDeliveryZip() + " " + order.getCustomerData().getDeliveryCity());
        if (!order.getCustomerData().getAddressLine1().isEmpty() && !order.getCustomerData().getDeliveryCity().isEmpty()) {
            deliveryAddressMap.put(5, order.getCustomerData().getDeliveryCountry().getName());

            root.addAttribute("label-delivery-address", "Leveransadress");
            root.addAttribute("customer-delivery-name", order.getCustomerData().getName());
        } else {
            root.addAttribute("label-delivery-address", "");
            root.addAttribute("customer-delivery-address-country", "");
            root.addAttribute("customer-delivery-name", "");
        }
        // The delivery lines are filled from their map in both branches; only slot 5 depends on
        // the condition above.
        root.addAttribute("customer-delivery-address-line-1", getDynamicAddressField(1, deliveryAddressMap));
        root.addAttribute("customer-delivery-address-line-2", getDynamicAddressField(2, deliveryAddressMap));
        root.addAttribute("customer-delivery-address-line-3", getDynamicAddressField(3, deliveryAddressMap));
        root.addAttribute("customer-delivery-address-zip", getDynamicAddressField(4, deliveryAddressMap));
        root.addAttribute("customer-delivery-address-country", getDynamicAddressField(5, deliveryAddressMap));
    }

    private String getDynamicAddressField(int row, final Map<Integer, String> addressMap) {

        // The loop stops at slot 5 even when that slot is empty, so the check below can return an
        // empty slot-5 value or fall through to the empty string.
        while (row < 5 && (addressMap.get(row) == null || addressMap.get(row).equals(""))) {
            row++;
        }

        if (addressMap.get(row) != null) {
            String result = addressMap.get(row);
            addressMap.remove(row);
            return result;
        }
        return "";
    }

    /**
     * Helper method to determine if the supplied article data should be displayed simply as an article.
     * @param articleData the data to evaluate.
     * @return true if only the article name should be displayed, false if the article code should remain.
     */
    private boolean isArticle(final ArticleData articleData) {
        // An entry counts as an article when its name contains the name of any article list and
        // also contains its own article number.
        for (ArticleList al : articleLists) {
            if (articleData.getName().contains(al.getName()) && articleData.getName().contains(articleData.getNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Utility method for removing the paranthesis block found part way into a full article name, containing
     * the code number for the article.
     * @param articleName the article name to format.
     * @return the formatted (less articleCode) code.
     */
    private String formatArticleName(final String articleName) {
        // Cuts at the first occurrence of a space followed by an opening parenthesis, so Hammer
        // (1234) becomes Hammer; a name without that marker is returned unchanged.
        int index = articleName.indexOf(" (");
        if (index == -1) {
            return articleName;
        }
        return articleName.substring(0, index);
    }

    private String getVatNumberLabel() {
        return organisation.isVatRegistered() ? "Momsregnr." : "Orgnummer:";
    }

    private String getVatOrOrgNumber() {
        // A VAT-registered organisation shows its VAT number, or an empty string when that number
        // is null. Otherwise a 10-character corporate identity number is split after six
        // characters, so 1234567890 becomes 123456-7890; any other length gives an empty string.
        return organisation.isVatRegistered()
                ? (organisation.getVatNumber() != null ? organisation.getVatNumber() : "")
                : organisation.getCorporateIdentityNumber().length() == 10 ? organisation.getCorporateIdentityNumber().substring(0, 6) + "-" + organisation.getCorporateIdentityNumber().substring(6) : "";

    }

    private void addRotRutMessage(final XmlNode root) {
        OrganisationPropertyProvider propertyProvider = new OrganisationPropertyProvider(organisation);
        StringBuilder sb = new StringBuilder();
        Invoice rotRutInvoice;

        // A credit takes its ROT/RUT details from the order's original invoice.
        if (invoice.getType().equals(BusinessDocument.Type.CREDIT)) {
            rotRutInvoice = getOriginalInvoice(invoice);
        } else {
            rotRutInvoice = invoice;
        }
        // The configured deduction message always opens the text, wrapped in italic markup.
        sb.append("<i>").append(propertyProvider.getProperty(RotRutProperties.TAX_DEDUCTION_MESSAGE).getPropValue()).append("</i>");

        // Details are added only when the invoice has an application issue with both an owner list
        // and a deduction type set.
        if (rotRutInvoice.hasApplicationIssue() && (rotRutInvoice.getIssue().getOwners() != null) && (rotRutInvoice.getIssue().getTaxDeductionType() != null)) {

            sb.append("<br/>");
            // For ROT, the property designation is uppercased, and the apartment and association
            // lines are appended only when non-empty. The first line needs no extra break because
            // one was just added.
            if (rotRutInvoice.getIssue().getTaxDeductionType().equals(TaxDeductionType.ROT_DEDUCTION)) {
                if (!rotRutInvoice.getIssue().getRealPropertyDesignation().isEmpty()) {
                    sb.append("Fastighetsbeteckning: ");
                    sb.append(rotRutInvoice.getIssue().getRealPropertyDesignation().toUpperCase());
                }

                if (!rotRutInvoice.getIssue().getApartmentDesignation().isEmpty()) {
                    sb.append("<br/>");
                    sb.append("Lägenhetsbeteckning: ");
                    sb.append(rotRutInvoice.getIssue().getApartmentDesignation());
                }

                if (!rotRutInvoice.getIssue().getTenantOwnersAssociationId().isEmpty()) {
                    sb.append("<br/>");
                    sb.append("Bostadsrättsföreningens org nr: ");
                    sb.append(rotRutInvoice.getIssue().getTenantOwnersAssociationId());
                }
            } else { // RUT
                // For RUT, the customer name, address, zip and city are appended only when the
                // issue has a non-empty address line; the zip and city are separated by two
                // spaces.
                if (!rotRutInvoice.getIssue().getAddressLine().isEmpty()) {
                    sb.append(rotRutInvoice.getOrder().getCustomerData().getCustomer().getName());
                    sb.append("<br/>");
                    sb.append("Adress: ");
                    sb.append(rotRutInvoice.getIssue().getAddressLine());
                    sb.append("<br/>");
                    sb.append(rotRutInvoice.getIssue().getZipCode());
                    sb.append("  ");
                    sb.append(rotRutInvoice.getIssue().getCity());

                }
            }

            // Each owner with a name or personal number gets its own line in the form personal
            // number, name, amount and kr, with the amount formatted by the default locale's
            // NumberFormat; owners with both fields empty are skipped.
            for (RealPropertyOwnerData rpData : rotRutInvoice.getIssue().getOwners()) {
                if ((rpData.getName().length() > 0) || (rpData.getPersonalIdentityNumber().length() > 0)) {
                    sb.append("<br/>");
                    sb.append(rpData.getPersonalIdentityNumber()).append(" ").append(rpData.getName()).append(" ").append(NumberFormat.getInstance().format(rpData.getRequestedAmount())).append(" kr");
                }
            }
        }

        // The builder already holds the italic message from above, so this attribute is set on
        // every call.
        if (sb.toString().length() > 0) {
            root.addAttribute("deduction-message", sb.toString());
        }
    }
}
