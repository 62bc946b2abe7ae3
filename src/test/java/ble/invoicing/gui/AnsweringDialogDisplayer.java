package ble.invoicing.gui;

import java.awt.Dialog;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * Answers every question with a given option instead of showing a dialog, and counts the
 * questions.
 */
public class AnsweringDialogDisplayer extends DialogDisplayer {

    static Object answer = NotifyDescriptor.CANCEL_OPTION;
    static int questions;

    @Override
    public Object notify(NotifyDescriptor descriptor) {
        questions++;
        return answer;
    }

    @Override
    public Dialog createDialog(DialogDescriptor descriptor) {
        throw new UnsupportedOperationException();
    }
}
