/*
 * Working replacement for the maker's base module, written from this project's callers: a panel
 * with postal code, city and a choice of country.
 */
package ble.base.gui.panel;

import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentListener;

import navet.domain.support.Country;

/**
 * Postal code, city and country of an address.
 */
public class PostalCodePanel extends JPanel {

    /** Creates new form PostalCodePanel */
    public PostalCodePanel() {
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        zipCityLabel = new JLabel("Postnr, ort");
        zipTextField = new JTextField();
        cityTextField = new JTextField();
        countryLabel = new JLabel("Land");
        countryComboBox = new JComboBox<Country>(Country.values());

        setOpaque(false);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(zipCityLabel, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addComponent(countryLabel, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(zipTextField, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(cityTextField))
                .addComponent(countryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(zipCityLabel)
                .addComponent(zipTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cityTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(countryLabel)
                .addComponent(countryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>

    /**
     * Adds a listener to the documents of the postal code and the city.
     */
    public void addDocumentListener(DocumentListener listener) {
        zipTextField.getDocument().addDocumentListener(listener);
        cityTextField.getDocument().addDocumentListener(listener);
    }

    /**
     * Adds a listener to the choice of country.
     */
    public void addItemListener(ItemListener listener) {
        countryComboBox.addItemListener(listener);
    }

    /**
     * Returns the postal code and city as typed.
     */
    public ZipCode getZipCode() {
        return new ZipCode(zipTextField.getText(), cityTextField.getText());
    }

    public void setZipAndCityByString(String zip, String city) {
        zipTextField.setText(zip);
        cityTextField.setText(city);
    }

    public Country getCountry() {
        return (Country) countryComboBox.getSelectedItem();
    }

    public void setCountry(Country country) {
        countryComboBox.setSelectedItem(country);
    }

    /**
     * A postal code with its city.
     */
    public static class ZipCode {

        private final String zip;
        private final String city;

        ZipCode(String zip, String city) {
            this.zip = zip;
            this.city = city;
        }

        public String getZip() {
            return zip;
        }

        public String getCity() {
            return city;
        }
    }

    private JTextField cityTextField;
    private JComboBox<Country> countryComboBox;
    private JLabel countryLabel;
    private JLabel zipCityLabel;
    private JTextField zipTextField;
}
