/*
 * Branches on responseJson and responseStatus, read from the status activity through its owner.
 * Status "-1", a missing answer and any other non-zero status show a failure dialog with Try Again
 * and Call Club buttons and return early, leaving the club code and csiId in place. Status 0 with
 * an answer clears the request flags and shows the cancelled or completed message. It then falls
 * through to the shared cleanup.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

/**
 * Runs after a roadside submit or cancel call and turns status.responseStatus into dialogs and session
 * state. cancelRequested picks the cancel or the submit wording.
 */
final class RequestResultTask implements Runnable
{
	final RoadsideCancelRequestTask owner;
	private final boolean cancelRequested;

	RequestResultTask(final RoadsideCancelRequestTask owner, final boolean cancelRequested)
	{
		this.owner = owner;
		this.cancelRequested = cancelRequested;
	}

	@Override
	public final void run()
	{
		// The progress dialog is shown if hidden, then dismissed on each path below before the
		// next dialog appears.
		if (!this.owner.status.progressDialog.isShowing())
			this.owner.status.progressDialog.show();
		// No answer is a failure. An empty responseStatus with an answer goes straight to the cleanup at
		// the end.
		if (this.owner.status.responseJson == null || !this.owner.status.responseStatus.equalsIgnoreCase(""))
		{
			// "-1" is compared as a string before any parsing. With responseJson null and status
			// "0", this test fails and the next one stops at its null check, so the failure branch
			// runs.
			if (this.owner.status.responseStatus.equalsIgnoreCase("-1"))
			{
				if (this.owner.status.progressDialog.isShowing())
					this.owner.status.progressDialog.dismiss();

				// The last argument to showDialogWithButtons matches cancelRequested, paired with
				// the cancel or submit failure message.
				if (cancelRequested)
					this.owner.status.showDialogWithButtons(this.owner.status.getString(R.string.TXT_TITLE_REQUEST_FAILED),
							this.owner.status.getString(R.string.TXT_MSG_FAIL_TO_CANCEL), this.owner.status,
							this.owner.status.getString(R.string.TXT_BTN_TRY_AGAIN), this.owner.status.getString(R.string.TXT_BTN_CALL_CLUB), true);
				else
					this.owner.status.showDialogWithButtons(this.owner.status.getString(R.string.TXT_TITLE_REQUEST_FAILED),
							this.owner.status.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT), this.owner.status,
							this.owner.status.getString(R.string.TXT_BTN_TRY_AGAIN), this.owner.status.getString(R.string.TXT_BTN_CALL_CLUB), false);
				return;
			}
			else if (this.owner.status.responseJson != null && 0 == Integer.parseInt(this.owner.status.responseStatus))
			{

				// These flags and roadsideRequestInProgress are cleared only on success. This
				// branch does not return, so the cleanup at the end also runs.
				AppState.filterSettings.requestActive = false;
				AppState.filterSettings.submitPending = false;
				AppState.prefs.putBoolean("roadsideRequestInProgress", false);
				if (this.owner.status.progressDialog.isShowing())
					this.owner.status.progressDialog.dismiss();

				if (cancelRequested)
					this.owner.status.showMessageDialog(this.owner.status.getString(R.string.TXT_TITLE_REQUEST_COMPLETE),
							this.owner.status.getString(R.string.MSG_ROADSIDE_REQUEST_CANCELLED), this.owner.status.getString(R.string.TXT_BTN_DISMISS));
				else
					this.owner.status.showInfoDialog(this.owner.status.getString(R.string.TXT_TITLE_REQUEST_COMPLETE),
							this.owner.status.getString(R.string.MSG_ROADSIDE_REQUEST_COMPLETED), this.owner.status.getString(R.string.TXT_BTN_DISMISS));
			}
			else
			{
				// Clearing responseJson means a later run of this task treats the answer as
				// missing.
				this.owner.status.responseJson = null;
				if (this.owner.status.progressDialog.isShowing())
					this.owner.status.progressDialog.dismiss();

				if (cancelRequested)
					this.owner.status.showDialogWithButtons(this.owner.status.getString(R.string.TXT_TITLE_REQUEST_FAILED),
							this.owner.status.getString(R.string.TXT_MSG_FAIL_TO_CANCEL), this.owner.status,
							this.owner.status.getString(R.string.TXT_BTN_TRY_AGAIN), this.owner.status.getString(R.string.TXT_BTN_CALL_CLUB), true);
				else
					this.owner.status.showDialogWithButtons(this.owner.status.getString(R.string.TXT_TITLE_REQUEST_FAILED),
							this.owner.status.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT), this.owner.status,
							this.owner.status.getString(R.string.TXT_BTN_TRY_AGAIN), this.owner.status.getString(R.string.TXT_BTN_CALL_CLUB), false);
				return;
			}
		}

		// Reached on success, or with an answer whose status is empty. The club code is cleared in
		// both the session store and prefs, along with csiId.
		if (this.owner.status.progressDialog.isShowing())
			this.owner.status.progressDialog.dismiss();
		AppState.filterSettings.submitPending = false;
		AppState.sessionStore.clubCode = "";
		AppState.prefs.putString("clubCode", "");
		AppState.prefs.putString("csiId", "");
	}
}
