/*
 * Dialog button handler that only cancels its dialog and leaves the status activity it holds
 * untouched.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final AutoRoadsideRequestStatus status;

	CancelDialogListener(final AutoRoadsideRequestStatus status)
	{
		this.status = status;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		// cancel() also fires any cancel listener set on the dialog.
		dialog.cancel();
	}
}
