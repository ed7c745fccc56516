/*
 * Click handler on the place details screen that builds an ACTION_CALL intent for the place's
 * phone number. It passes the intent to showAlert, so a call starts only after a yes or no
 * confirmation, not at once.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallClickListener
    implements android.view.View.OnClickListener
{

    CallClickListener(TravelMapDetails travelmapdetails)
    {
        details = travelmapdetails;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent;
        try
        {
            intent = new Intent(Intent.ACTION_CALL);
            // The number gets a 1 prefix: a phone of 5551234567 becomes the URI tel:15551234567.
            intent.setData(Uri.parse("tel:1" + details.place.phone));
            details.showAlert(details, details.getString(R.string.TXT_MSG_CALL_CONFIRM), details.getString(R.string.TXT_TITLE_CALL_CONFIRMATION), details.getString(R.string.TXT_BTN_NO), details.getString(R.string.TXT_BTN_YES), intent);
        }
        catch(Exception exception)
        {
        }
    }

    final TravelMapDetails details;
}
