/*
 * Dialog button handler that cancels its dialog, which also runs any cancel listener set on it,
 * and leaves the activity unchanged.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{
	final AutoRoadSideAssistance assistance;

	DialogCancelListener(final AutoRoadSideAssistance assistance)
	{
		this.assistance = assistance;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
	}
}
