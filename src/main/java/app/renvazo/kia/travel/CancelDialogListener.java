/*
 * Dialog button handler for the details screen that cancels the dialog rather than dismissing it,
 * so a cancel listener on the dialog also runs.
 */
package app.renvazo.kia.travel;

import android.content.DialogInterface;

final class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    CancelDialogListener(TravelMapDetails travelmapdetails)
    {
        details = travelmapdetails;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }

    final TravelMapDetails details;
}
