/*
 * Runs on the UI thread after LocationRequestRunnable has set responseJson, and reports the
 * result. A null responseJson shows an error dialog that keeps the user on the screen. Any other
 * value marks the user as registered, stores the contact number in preferences and shows an info
 * dialog whose button returns home.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Preferences;

final class VinValidationRunnable implements Runnable {

    final RegistrationContinue screen;

    VinValidationRunnable(RegistrationContinue screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (!screen.progressDialog.isShowing()) {
            screen.progressDialog.show();
        }

        if (screen.responseJson == null) {
            if (screen.progressDialog.isShowing()) {
                screen.progressDialog.dismiss();
            }
            screen.showErrorDialog(screen.getString(R.string.MSG_EMP_FACING_ERROR), screen.getString(R.string.TXT_TITLE_ERROR), screen, screen.getString(R.string.TXT_BTN_DISMISS));
        } else {
            if (screen.progressDialog.isShowing()) {
                screen.progressDialog.dismiss();
            }

            /*
              Save registration state and contact number to preferences.
             */
            Preferences.putBoolean("tspRegistered", true);
            // The stored number is the callbackNumber that validateContactNumber set before the
            // request started.
            Preferences.putString("memberContact", AppState.filterSettings.callbackNumber);

            /*
            Display information
             */
            screen.showInfoDialog(screen.getString(R.string.TXT_LBL_LOCATION_SHARED), screen.getString(R.string.TXT_TITLE_VIN_VALIDATED), screen, screen.getString(R.string.TXT_BTN_DISMISS));

        }
    }
}
