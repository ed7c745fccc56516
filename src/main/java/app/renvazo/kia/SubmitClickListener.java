/*
 * Checks the continuation screen's input in a fixed order and shows the first failing reason in an
 * error dialog: empty number, length other than ten, terms not accepted, no network, then
 * validateContactNumber. Only when all pass does it build a non-cancelable progress dialog and
 * start the location request.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.NetworkUtils;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Submit button
 */
final class SubmitClickListener implements View.OnClickListener {

    final RegistrationContinue screen;

    SubmitClickListener(RegistrationContinue screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        if (screen.contactNumberField.getText().toString().trim().equalsIgnoreCase("")) {
            screen.showErrorDialog(screen.getString(R.string.MSG_CONTACT_EMPTY), screen.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED), screen, screen.getString(R.string.TXT_BTN_DISMISS));
        } else if (screen.contactNumberField.getText().toString().trim().length() != 10) {
            screen.showErrorDialog(screen.getString(R.string.MSG_INVAID_CONTACT_NUMBER), screen.getString(R.string.TXT_TITLE_INVAID_CONTACT_NUMBER), screen, screen.getString(R.string.TXT_BTN_DISMISS));
        } else if (!screen.termsAccepted) {
            screen.showErrorDialog(screen.getString(R.string.MSG_AGREE_TO_TERMS), screen.getString(R.string.TXT_TITLE_TERMS), screen, screen.getString(R.string.TXT_BTN_DISMISS));
        } else if (!NetworkUtils.isNetworkAvailable(screen.getApplicationContext())) {
            screen.showErrorDialog(screen.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), screen.getString(R.string.TXT_TITLE_ERROR), screen, screen.getString(R.string.TXT_BTN_DISMISS));
        } else if (screen.validateContactNumber()) {
            // Must be created before sendLocationRequest, which calls isShowing on it;
            // setCancelable(false) keeps a back press from hiding it during the request.
            screen.progressDialog = new ProgressDialog(screen);
            screen.progressDialog.setCancelable(false);
            screen.progressDialog.setMessage(screen.getString(R.string.TXT_REQUESTING));
            // request location and submit it
            screen.sendLocationRequest();
        }
    }
}
