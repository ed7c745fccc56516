/*
 * Back button handler that leaves the place details screen by calling popScreen on the
 * TravelMapDetails it holds.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class DetailsBackClickListener
    implements android.view.View.OnClickListener
{

    DetailsBackClickListener(TravelMapDetails travelmapdetails)
    {
        details = travelmapdetails;
    }

    @Override
    public final void onClick(View view)
    {
        details.popScreen();
    }

    final TravelMapDetails details;
}
