/*
 * Binds one Route to a row of the my-trip list. It attaches a click listener holding that route
 * and alternates the row background by position. Only the title is shown, in black bold. A cell
 * lacking containerPane, or bound to a null route, is not changed.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Route;
import a.renvazo.kia.table.TableCellListener;
import app.renvazo.kia.org.CellInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MyTripItemBinder
    implements TableCellListener
{

    MyTripItemBinder(TravelRouteMyTrip travelroutemytrip)
    {
        trip = travelroutemytrip;
    }

    @Override
    public final void bindCell(View view, Object obj, CellInfo cellinfo)
    {
        LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.containerPane);
        if(linearlayout != null)
        {
            Route route = (Route)obj;
            if(route != null)
            {
                // The listener is rebuilt on every bind, so a recycled row always acts on the
                // route it now displays.
                linearlayout.setOnClickListener(new MyTripItemClickListener(this, route));
                // The position parity picks the background: positions 0 and 2 take list_1, and
                // positions 1 and 3 take list_2.
                if(cellinfo.getPosition() % 2 == 0)
                    linearlayout.setBackgroundResource(R.drawable.bg_travel_directions_list_1);
                else
                    linearlayout.setBackgroundResource(R.drawable.bg_travel_directions_list_2);
                ((ImageView)view.findViewById(R.id.imageRight)).setVisibility(View.INVISIBLE);
                // Only the title shows. imageRight is INVISIBLE, which keeps its space, and the
                // detail views are GONE.
                TextView textview = (TextView)view.findViewById(R.id.text);
                if(textview != null)
                {
                    textview.setText(route.title);
                    // The black color is set after setTextAppearance because the style may carry
                    // its own text color.
                    textview.setTextAppearance(trip.getApplicationContext(), R.style.blackNBold);
                    textview.setTextColor(trip.getApplicationContext().getResources().getColor(R.color.black));
                }
                ((TextView)view.findViewById(R.id.textDetails)).setVisibility(View.GONE);
                ((TextView)view.findViewById(R.id.textOffer)).setVisibility(View.GONE);
                ((TextView)view.findViewById(R.id.textDistance)).setVisibility(View.GONE);
                ((LinearLayout)view.findViewById(R.id.layoutExtraInfo)).setVisibility(View.GONE);
            }
        }
    }

    final TravelRouteMyTrip trip;
}
