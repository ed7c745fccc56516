/*
 * Select handler on the details screen: it makes the shown place the destination (toPoint) in the
 * cached map state, then switches to tab index 2.
 */
package app.renvazo.kia.travel;

import android.view.View;

import app.renvazo.kia.org.AppState;

final class DetailsSelectClickListener
    implements android.view.View.OnClickListener
{

    DetailsSelectClickListener(TravelMapDetails travelmapdetails)
    {
        details = travelmapdetails;
    }

    @Override
    public final void onClick(View view)
    {
        AppState.getCachedMapState().toPoint = details.place;
        details.setCurrentTab(2);
    }

    final TravelMapDetails details;
}
