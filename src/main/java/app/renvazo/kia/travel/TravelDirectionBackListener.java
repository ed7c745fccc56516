/*
 * Back button handler that leaves the directions screen by calling popScreen on the
 * TravelDirection it holds.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class TravelDirectionBackListener
    implements android.view.View.OnClickListener
{

    TravelDirectionBackListener(TravelDirection traveldirection)
    {
        direction = traveldirection;
    }

    @Override
    public final void onClick(View view)
    {
        direction.popScreen();
    }

    final TravelDirection direction;
}
