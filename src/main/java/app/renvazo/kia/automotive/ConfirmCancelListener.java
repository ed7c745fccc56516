package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;

/**
 * Positive button of the confirm dialog. With cancelRequested it clears local state and then sends
 * the cancel through startCancelRequest. Otherwise it completes the request locally and shows the
 * completion dialog, with no network call.
 */
final class ConfirmCancelListener implements DialogInterface.OnClickListener
{
	final AutoRoadsideRequestStatus status;
	private final boolean cancelRequested;

	ConfirmCancelListener(final AutoRoadsideRequestStatus status, final boolean cancelRequested)
	{
		this.status = status;
		this.cancelRequested = cancelRequested;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		if (this.cancelRequested)
		{
			AppState.sessionStore.prepareRequest();
			AppState.filterSettings.requestActive = false;
			AppState.prefs.remove("firstNameTemp");
			AppState.prefs.remove("lastNameTemp");
			AppState.prefs.remove("tempName");
			AppState.prefs.putBoolean("roadsideRequestInProgress", false);
			dialog.cancel();
			AppState.filterSettings.submitPending = false;
			// submitPending is already false when startCancelRequest runs.
			this.status.startCancelRequest(this.cancelRequested);
		}
		else
		{
			AppState.sessionStore.completeRequest();
			AppState.filterSettings.requestActive = false;
			AppState.prefs.remove("firstNameTemp");
			AppState.prefs.remove("lastNameTemp");
			AppState.prefs.remove("tempName");
			AppState.prefs.putBoolean("roadsideRequestInProgress", false);
			dialog.cancel();

			// Club data is cleared only on the local-complete path. The cancel path clears it
			// after the call succeeds.
			AppState.filterSettings.submitPending = false;
			AppState.sessionStore.clubCode = "";
			AppState.prefs.putString("clubCode", "");
			AppState.prefs.putString("csiId", "");
			this.status.showInfoDialog(this.status.getString(R.string.TXT_TITLE_REQUEST_COMPLETE),
					this.status.getString(R.string.MSG_ROADSIDE_REQUEST_COMPLETED),
					this.status.getString(R.string.TXT_BTN_DISMISS));
		}
	}
}
