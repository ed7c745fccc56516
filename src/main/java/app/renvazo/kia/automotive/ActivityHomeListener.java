/*
 * Dialog button handler that closes the dialog and brings up the Home screen from the given
 * activity.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.Home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ActivityHomeListener implements DialogInterface.OnClickListener
{
	final AutoRoadSideAssistance assistance;
	private final Activity context;

	ActivityHomeListener(final AutoRoadSideAssistance assistance, final Activity context)
	{
		this.assistance = assistance;
		this.context = context;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
		// The explicit class intent uses the stored activity, not the dialog, as its context.
		Intent intent = new Intent().setClass(this.context, Home.class);
		// CLEAR_TOP closes any activities stacked above an existing Home. This activity is not
		// finished here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}
}
