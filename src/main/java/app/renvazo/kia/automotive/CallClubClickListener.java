/*
 * Click handler for the club call button. With no phone number typed, it offers a direct call to
 * the club. Otherwise it validates the number and starts the search on the activity.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppConfig;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallClubClickListener implements View.OnClickListener
{
	final AutoRoadSideAssistance assistance;

	CallClubClickListener(final AutoRoadSideAssistance assistance)
	{
		this.assistance = assistance;
	}

	@Override
	public final void onClick(final View v)
	{
		try
		{
			// No phone number entered: offer to call the club directly
			if (this.assistance.phoneInput.getText().toString().trim().equalsIgnoreCase(""))
			{
				Intent intent = new Intent(Intent.ACTION_CALL);
				// The number is chosen by AppConfig.schemaVersion: values 0 to 3 each map to a
				// number, and any other value falls back to the same one as 3.
				intent.setData(Uri.parse(AppConfig.schemaVersion == 0 ? "tel:1-555-010-0100"
						: AppConfig.schemaVersion == 1 ? "tel:1-555-010-0101"
						: AppConfig.schemaVersion == 2 ? "tel:1-555-010-0102"
						: AppConfig.schemaVersion == 3 ? "tel:1-555-010-0103" : "tel:1-555-010-0103"));
				this.assistance.showIntentDialog(this.assistance, this.assistance.getString(R.string.MSG_CALL_CONFIRMATION),
						this.assistance.getString(R.string.TXT_TITLE_CALL_CONFIRMATION), this.assistance.getString(R.string.TXT_BTN_NO),
						this.assistance.getString(R.string.TXT_BTN_YES), intent);
				// Returning here keeps the validation and search below from running for an empty
				// field; input of only spaces trims to "" and takes this path too.
				return;
			}
			if (this.assistance.validatePhoneNumber())
			{
				// The ProgressDialog is only created, made non-cancelable and given its message
				// here, not shown, and it is stored on the activity before startSearch runs.
				// Nothing happens when validatePhoneNumber returns false.
				this.assistance.progressDialog = new ProgressDialog(this.assistance);
				this.assistance.progressDialog.setCancelable(false);
				this.assistance.progressDialog.setMessage(this.assistance.getString(R.string.TXT_REQUESTING));
				this.assistance.startSearch();
			}
		}
		catch (Exception e)
		{
		}

	}
}
