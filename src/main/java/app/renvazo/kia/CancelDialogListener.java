/*
 * Cancels the dialog whose button was pressed, leaving the registration screen as it is.
 */
package app.renvazo.kia;

import android.content.DialogInterface;

/**
 * Cancel dialog
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {

    final Registration registration;

    CancelDialogListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
