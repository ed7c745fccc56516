/*
 * Closes the dialog its button belongs to and does nothing else, so the continuation screen stays
 * open for another attempt.
 */
package app.renvazo.kia;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final RegistrationContinue screen;

    DismissDialogListener(RegistrationContinue screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
