/*
 * Confirm button handler for a dialog on the details screen. It cancels the dialog, then starts
 * the given intent from the given activity if the intent is not null. With a null intent, the
 * button only closes the dialog.
 */
package app.renvazo.kia.travel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartActivityDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    StartActivityDialogListener(TravelMapDetails travelmapdetails, Intent intent, Activity activity)
    {
        details = travelmapdetails;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        if(intent != null)
            activity.startActivity(intent);
    }

    final TravelMapDetails details;
    private final Activity activity;
    private final Intent intent;
}
