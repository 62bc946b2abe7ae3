/*
 * Checks on the event thread that the dialog's preferred size follows its image: 200×100 gives
 * 220×180 and 50×40 gives 70×120, so 20 is added to the width and 80 to the height, and a second
 * image replaces the first instead of adding a component.
 */
package ble.invoicing.gui.dialog;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The logo dialog, sized to its image.
 */
public class LogoPanelViewDialogTest {

    @Test
    public void dialogFitsTheImageWithMarginsAndKeepsOneImage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            LogoPanelViewDialog dialog = new LogoPanelViewDialog();
            dialog.setImage(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB));
            assertEquals(new Dimension(220, 180), dialog.getPreferredSize());
            int components = dialog.getContentPane().getComponentCount();
            dialog.setImage(new BufferedImage(50, 40, BufferedImage.TYPE_INT_RGB));
            assertEquals(new Dimension(70, 120), dialog.getPreferredSize());
            assertEquals(components, dialog.getContentPane().getComponentCount());
            dialog.dispose();
        });
    }
}
