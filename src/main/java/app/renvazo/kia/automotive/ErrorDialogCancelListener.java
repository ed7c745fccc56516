/*
 * Error dialog button handler that cancels the dialog, firing any cancel listener on it, and does
 * nothing else to the activity.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener
{
	final AutoRoadSideAssistance assistance;

	ErrorDialogCancelListener(final AutoRoadSideAssistance assistance)
	{
		this.assistance = assistance;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
	}
}
