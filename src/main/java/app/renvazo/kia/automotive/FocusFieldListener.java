/*
 * Same flow as the edit-text focus handler, but fixed to the activity's postalCode field: dismiss
 * the dialog, focus postalCode, then request the soft keyboard for that field.
 */
package app.renvazo.kia.automotive;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class FocusFieldListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocation activity;
	
	FocusFieldListener(AutoRoadSideAssistanceVehicleLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.postalCode.requestFocus();
		InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imgr.showSoftInput(activity.postalCode, InputMethodManager.SHOW_IMPLICIT);
	}
}
