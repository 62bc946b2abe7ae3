/*
 * Non-modal dialog, owned by the main window, that shows one image centered above a close button.
 * setImage swaps out any previous image panel, adds a new one in the center, and fixes both the
 * panel and the dialog size to the image plus margins and the button area.
 */
package ble.invoicing.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Dialog which displays images.
 * 
 */
public class LogoPanelViewDialog extends JDialog {

    private ImagePanel imagePanel;
    private static final int MARGIN = 10;
    private static final int BUTTON_PANEL_HEIGHT = 60;
    private JPanel buttonPanel;
    private JButton closeButton;

    /** Creates new form LogoPanelViewDialog */
    public LogoPanelViewDialog() {
        super(WindowManager.getDefault().getMainWindow(), "Oskalad logotyp", false);
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        buttonPanel = new JPanel();
        closeButton = new JButton();

        // Closing through the window frame disposes the dialog, while the close button below only
        // hides it, so the same instance can be shown again.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        Mnemonics.setLocalizedText(closeButton, NbBundle.getMessage(LogoPanelViewDialog.class, "LogoPanelViewDialog.closeButton.text")); // NOI18N
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(closeButton);

        getContentPane().add(buttonPanel, BorderLayout.PAGE_END);

        pack();
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }
    // </editor-fold>

    /**
     * Sets a <code>Image</code> to display.
     * @param image <code>Image</code> to display
     */
    public void setImage(Image image) {
        // Clearing first keeps at most one image panel in the dialog; a null image therefore just
        // removes the previous one.
        clearImagePanel();

        if (image != null) {
            imagePanel = new ImagePanel();
            add(imagePanel, BorderLayout.CENTER);
            // Must follow the assignment above, since setDimensions sizes the new imagePanel
            // field.
            setDimensions(image);
            imagePanel.setImage(image);
            repaint();
            pack();
        }
    }

    private void clearImagePanel() {
        // Stops at the first ImagePanel found; setImage never leaves more than one behind.
        for (int i = 0; i < getContentPane().getComponentCount(); i++) {
            if (getContentPane().getComponent(i) instanceof ImagePanel) {
                remove(getContentPane().getComponent(i));
                return;
            }
        }
    }

    private void setDimensions(final Image image) {
        // Example: a 200x100 image gives a 220x120 panel (10 px margin on each side) and a 220x180
        // dialog with the 60 px button area.
        Dimension imagePanelDimension = new Dimension(image.getWidth(null) + MARGIN * 2, image.getHeight(null) + MARGIN * 2);
        Dimension dialogDimension = new Dimension(imagePanelDimension.width, imagePanelDimension.height + BUTTON_PANEL_HEIGHT);


        imagePanel.setMinimumSize(imagePanelDimension);
        imagePanel.setPreferredSize(imagePanelDimension);
        imagePanel.setMaximumSize(imagePanelDimension);

        setMinimumSize(dialogDimension);
        setPreferredSize(dialogDimension);
        setMaximumSize(dialogDimension);
    }

    /**
     * Separate <code>JPanel</code> which displays the <code>Image</code> centered.
     * 
     */
    private class ImagePanel extends JPanel {

        private Image image;

        private void setImage(Image image) {
            this.image = image;
        }

        @Override
        protected void paintComponent(Graphics g) {
            // Centers the image: in a 220 px wide panel, a 200 px image starts at x = (220 - 200)
            // / 2 = 10.
            g.drawImage(image, (getSize().width - image.getWidth(null)) / 2, (getSize().height - image.getHeight(null)) / 2, null);
        }
    }
}
