package app.renvazo.kia;

import android.view.View;

/**
 * Listener implementation for the submit button on the registration name screen
 */
final class RegistrationSubmitListener implements View.OnClickListener {
    final RegistrationName registration;

    RegistrationSubmitListener(RegistrationName registration) { this.registration = registration; }

    /**
     * Trimmed text is compared with "", so a name of only spaces counts as empty. The first name
     * is checked before the last, so a tap shows at most one error dialog.
     */
    @Override
    public final void onClick(View view) {
        // Check for first name field - must not be empty
        if ((registration.firstNameField.getText().toString().trim()).equalsIgnoreCase("")) {
            registration.showErrorDialog(registration.getString(R.string.MSG_FIRST_NAME_EMPTY), registration
                    .getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED), registration, registration.getString(R.string.TXT_BTN_DISMISS));
        }
        // Check for last name field - must not be empty
        else if ((registration.lastNameField.getText().toString().trim()).equalsIgnoreCase("")) {
            registration.showErrorDialog(registration.getString(R.string.MSG_LAST_NAME_EMPTY), registration
                    .getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED), registration, registration.getString(R.string.TXT_BTN_DISMISS));
        }
        // If both fields are not empty, let the user choose how to continue
        else {
            // Only reached when both names are non-blank. The No and Yes labels are passed in that
            // order.
            registration.showChoiceDialog(registration.getString(R.string.TXT_TITLE_VIN_VALIDATED), registration
                    .getString(R.string.MSG_VIN_INFO_UPDATED), registration,
                    registration.getString(R.string.TXT_BTN_NO), registration.getString(R.string.TXT_BTN_YES));
        }
    }
}
