/*
 * Runs on the UI thread after a warranty reply with status 0, closing the progress dialog if open.
 * An expired warranty only shows an alert; otherwise the club code is saved and the name
 * confirmation screen is started for a result.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.content.Intent;

final class WarrantyResultRunnable implements Runnable {

	final WarrantyCheckTask task;

	WarrantyResultRunnable(WarrantyCheckTask warrantyCheckTask) {
		task = warrantyCheckTask;
	}
	public final void run() {
		if (task.profile.progressDialog.isShowing()) {
			task.profile.progressDialog.dismiss();
		}
		// The flag is saved before branching; a missing warranty_expired key reads as false and
		// leads to name confirmation.
		AppState.prefs.putBoolean("warranty_expired", task.response.optBoolean("warranty_expired"));
		if (task.response.optBoolean("warranty_expired")) {
			task.profile.showAlert(task.profile.getString(R.string.TXT_TITLE_WARRANTY_EXPIRED), task.profile
					.getString(R.string.MSG_WARRANTY_EXPIRED), task.profile, task.profile
					.getString(R.string.TXT_BTN_DISMISS));
		} else {
			AppState.prefs.putString("clubCode", task.response.optString("club"));
			AppState.prefs.putBoolean("callClubAutoAgent", false);
			Intent nameConfirmation = new Intent(task.profile,
					AutoRoadsideAssistanceNameConfirmation.class);
			task.profile.startActivityForResult(nameConfirmation, 2);

		}
	}
}
