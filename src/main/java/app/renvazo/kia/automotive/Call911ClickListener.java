/*
 * Click handler that asks the user to confirm before a call to 911 is handed to the activity's
 * intent dialog.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class Call911ClickListener implements View.OnClickListener
{
	final AutoRoadSideAssistance assistance;

	Call911ClickListener(final AutoRoadSideAssistance assistance)
	{
		this.assistance = assistance;
	}

	@Override
	public final void onClick(final View v)
	{
		try
		{
			// The ACTION_CALL intent is only built here; showIntentDialog receives it with the
			// confirmation message and title, then the No and Yes labels in that order.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:911"));
			this.assistance.showIntentDialog(this.assistance, this.assistance.getString(R.string.MSG_CALL911_CONFIRMATION),
					this.assistance.getString(R.string.TXT_TITLE_CALL_CONFIRMATION), this.assistance.getString(R.string.TXT_BTN_NO),
					this.assistance.getString(R.string.TXT_BTN_YES), intent);
		}
		catch (Exception e)
		{
		}

	}
}
