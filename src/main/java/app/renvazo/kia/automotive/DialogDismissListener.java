/*
 * Dialog button handler that closes its dialog with dismiss(), which, unlike cancel(), does not
 * run a cancel listener.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
	final AutoRoadSideAssistance assistance;

	DialogDismissListener(final AutoRoadSideAssistance assistance)
	{
		this.assistance = assistance;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
