/*
 * Checks the VIN and nickname fields in a fixed order and either shows the first failing check's
 * alert or starts server validation, so each click gives at most one alert.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.NetworkUtils;

import android.view.View;

final class ValidateClickListener implements View.OnClickListener {
	  final Registration registration;

	  ValidateClickListener(Registration registration) { this.registration = registration; }

	  @Override public final void onClick(View view) {
		// Both fields are trimmed first, so input made only of spaces counts as empty.
		if(registration.vinField.getText().toString().trim().equalsIgnoreCase("")) {
			registration.showAlert(registration.getString(R.string.MSG_EMPTY_VIN), registration.getString(R.string.TXT_TITLE_ERROR), registration, registration.getString(R.string.TXT_BTN_DISMISS));
		} else if(registration.nicknameField.getText().toString().trim().equalsIgnoreCase("")) {
			registration.showAlert(registration.getString(R.string.MSG_EMPTY_NICKNAME), registration.getString(R.string.TXT_TITLE_ERROR), registration, registration.getString(R.string.TXT_BTN_DISMISS));
		}else if(registration.vinField.getText().toString().trim().length()==17) {

			if(registration.isVinValid()) {
				// The network is checked only after the VIN passes, so an offline user still sees
				// format errors first.
				if(NetworkUtils.isNetworkAvailable(registration.getApplicationContext())) {

					registration.startValidation();
				} else {

					registration.showAlert(registration.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), registration.getString(R.string.TXT_TITLE_ERROR), registration, registration.getString(R.string.TXT_BTN_DISMISS));
				}
			} else { 

				registration.showAlert(registration.getString(R.string.MSG_INCORRECT_VIN), registration.getString(R.string.TXT_TITLE_ERROR), registration, registration.getString(R.string.TXT_BTN_DISMISS));
			}
		} else {
			registration.showAlert(registration.getString(R.string.MSG_INVALID_VIN), registration.getString(R.string.TXT_TITLE_ERROR), registration, registration.getString(R.string.TXT_BTN_DISMISS));
		}
	  }
	}
