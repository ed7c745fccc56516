/*
 * Dialog button handler that cancels the dialog, then focuses the location screen's streetNumber
 * field and asks the input method service to show the soft keyboard for it.
 */
package app.renvazo.kia.automotive;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocation activity;
	
	ShowKeyboardListener(AutoRoadSideAssistanceVehicleLocation activityClass) {
		activity = activityClass;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel, unlike dismiss, also fires the dialog's cancel listener if one is set.
		dialog.cancel();
		activity.streetNumber.requestFocus();
		InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imgr.showSoftInput(activity.streetNumber, InputMethodManager.SHOW_IMPLICIT);
	}
}
