/*
 * Dialog button handler that dismisses the dialog, gives focus to the given spinner and calls
 * performClick on it, which opens the spinner's choice list as a tap would.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;
import android.widget.Spinner;

final class OpenSpinnerListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocation activity;
	private final Spinner spinner;
	
	OpenSpinnerListener(AutoRoadSideAssistanceVehicleLocation activity, Spinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		spinner.requestFocus();
		spinner.performClick();
	}
}
