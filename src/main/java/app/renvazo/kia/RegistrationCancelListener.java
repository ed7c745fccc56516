package app.renvazo.kia;

import android.content.DialogInterface;

/**
 * Dialog listener that dismisses the dialog on the registration name screen
 */
final class RegistrationCancelListener implements DialogInterface.OnClickListener {
    final RegistrationName registration;

    RegistrationCancelListener(RegistrationName registration) { this.registration = registration; }

    /**
     * Only cancels the dialog. The registration screen and its fields are left as they are.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
