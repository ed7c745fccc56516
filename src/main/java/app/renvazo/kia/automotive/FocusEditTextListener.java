/*
 * Dialog button handler that dismisses the dialog, then moves focus to the given text field and
 * asks the input method service to show the soft keyboard for it.
 */
package app.renvazo.kia.automotive;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class FocusEditTextListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocation activity;
	private final EditText input;
	
	FocusEditTextListener(AutoRoadSideAssistanceVehicleLocation activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		input.requestFocus();
		InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
		// choose not to show the keyboard.
		imgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
}
