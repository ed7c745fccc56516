/*
 * Dialog button handler that cancels the dialog and runs the activity's startSearch again; unlike
 * the call club path, no new ProgressDialog is created here.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener
{
	final AutoRoadSideAssistance assistance;

	RetryDialogListener(final AutoRoadSideAssistance assistance)
	{
		this.assistance = assistance;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
		this.assistance.startSearch();
	}
}
