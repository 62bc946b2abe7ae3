/*
 * Stand-in for the base application, which this module plugs into: the smallest part of it that
 * calls into this module. Shows an image file that the user picks in LogoPanelViewDialog.
 */
package ble.base.app;

import ble.invoicing.gui.dialog.LogoPanelViewDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.Exceptions;
import org.openide.windows.WindowManager;

/**
 * Picks an image file and shows it unscaled.
 */
@ActionID(category = "Window", id = "ble.base.app.ShowLogoAction")
@ActionRegistration(displayName = "Visa logotyp")
@ActionReference(path = "Menu/Fakturering", position = 500)
public final class ShowLogoAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Bilder", "png", "jpg", "jpeg", "gif"));
        if (chooser.showOpenDialog(WindowManager.getDefault().getMainWindow()) == JFileChooser.APPROVE_OPTION) {
            try {
                LogoPanelViewDialog dialog = new LogoPanelViewDialog();
                dialog.setImage(ImageIO.read(chooser.getSelectedFile()));
                dialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
                dialog.setVisible(true);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
