/*
 * Dialog button handler that leaves the request status screen for Home, clearing the breadcrumb
 * names first.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.Home;
import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;

final class HomeNavigationListener implements DialogInterface.OnClickListener
{
	final AutoRoadsideRequestStatus status;

	HomeNavigationListener(final AutoRoadsideRequestStatus status)
	{
		this.status = status;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
		// Only breadcrumbNames is cleared; breadcrumbIds keeps its entries.
		AppState.filterSettings.breadcrumbNames.clear();
		Intent intent = new Intent().setClass(this.status, Home.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// CLEAR_TOP drops activities above an existing Home, and finish() closes this status
		// screen in either case.
		this.status.startActivity(intent);
		this.status.finish();
	}
}
