/*
 * Dialog button handler that closes the status screen and opens either the mini survey or Home,
 * chosen by AppConfig.schemaVersion.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.Home;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;

final class SurveyOrHomeListener implements DialogInterface.OnClickListener
{
	final AutoRoadsideRequestStatus status;

	SurveyOrHomeListener(final AutoRoadsideRequestStatus status)
	{
		this.status = status;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
		AppState.filterSettings.breadcrumbNames.clear();
		Intent intent;
		// Only schemaVersion 3 goes to the survey; every other value goes to Home.
		if (AppConfig.schemaVersion == 3)
			intent = new Intent().setClass(this.status, AutoRoadsideMiniSurvey.class);
		else
			intent = new Intent().setClass(this.status, Home.class);
		// The same CLEAR_TOP and NEW_TASK flags apply to both targets, and finish() closes the
		// status screen either way.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.status.startActivity(intent);
		this.status.finish();
	}
}
