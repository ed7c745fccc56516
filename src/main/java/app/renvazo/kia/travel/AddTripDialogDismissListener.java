/*
 * Dialog button handler for the add-trip screen that dismisses the dialog whose button was
 * pressed, whatever the button index.
 */
package app.renvazo.kia.travel;

import android.content.DialogInterface;

final class AddTripDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    AddTripDialogDismissListener(TravelRouteAddTrip travelrouteaddtrip)
    {
        trip = travelrouteaddtrip;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final TravelRouteAddTrip trip;
}
