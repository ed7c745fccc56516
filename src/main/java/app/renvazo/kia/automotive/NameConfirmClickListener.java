/*
 * Checks the first and last name fields when the confirm view is tapped, then opens the vehicle
 * location screen. Both inputs are judged after trimming. If exactly one is blank, a more-info
 * dialog names the missing one and nothing is stored. Otherwise names are written to
 * AppState.prefs with a tempName flag, and the location activity starts with request code 2.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.content.Intent;
import android.view.View;

final class NameConfirmClickListener implements View.OnClickListener {
	final AutoRoadsideAssistanceNameConfirmation confirmation;
	
	NameConfirmClickListener(AutoRoadsideAssistanceNameConfirmation confirmation) {
		this.confirmation = confirmation;
	}
	
	@Override
	public void onClick(View v) {
		// Example: first "  " and last "Ray" trim to "" and "Ray", so only the first-name message
		// is shown and no screen change happens.
		if (confirmation.firstNameInput.getText().toString().trim().equalsIgnoreCase("") && (!confirmation.lastNameInput.getText().toString().trim().equalsIgnoreCase(""))) {
			confirmation.showMessageDialog(confirmation.getString(R.string.MSG_FIRST_NAME_EMPTY), confirmation.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED), confirmation, confirmation.getString(R.string.TXT_BTN_DISMISS));
		} else if (!confirmation.firstNameInput.getText().toString().trim().equalsIgnoreCase("") && (confirmation.lastNameInput.getText().toString().trim().equalsIgnoreCase(""))) {
			confirmation.showMessageDialog(confirmation.getString(R.string.MSG_LAST_NAME_EMPTY), confirmation.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED), confirmation, confirmation.getString(R.string.TXT_BTN_DISMISS));
		} else if (confirmation.firstNameInput.getText().toString().trim().equalsIgnoreCase("") && (confirmation.lastNameInput.getText().toString().trim().equalsIgnoreCase(""))) {
			AppState.prefs.putBoolean("tempName", false);
			AppState.prefs.putString("firstName", confirmation.firstNameText.getText().toString());
			AppState.prefs.putString("lastName", confirmation.lastNameText.getText().toString());
			Intent locationScreen = new Intent(confirmation, AutoRoadSideAssistanceVehicleLocation.class); confirmation.startActivityForResult(locationScreen, 2);
		} else {
			AppState.prefs.putBoolean("tempName", true);
			AppState.prefs.putString("firstNameTemp", confirmation.firstNameInput.getText().toString());
			AppState.prefs.putString("lastNameTemp", confirmation.lastNameInput.getText().toString());
			Intent locationScreen = new Intent(confirmation, AutoRoadSideAssistanceVehicleLocation.class); confirmation.startActivityForResult(locationScreen, 2);
		}
	}
}
