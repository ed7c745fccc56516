/*
 * Binds a string to a my-trip text cell. A null string hides the cell. If the cell has a text
 * view, the text is set in white, and then the cell and text view are made GONE with minimum
 * height 0, so the row takes no space.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.table.TableCellListener;
import app.renvazo.kia.org.CellInfo;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

final class MyTripTextBinder
    implements TableCellListener
{

    MyTripTextBinder(TravelRouteMyTrip travelroutemytrip)
    {
        trip = travelroutemytrip;
    }

    @Override
    public final void bindCell(View view, Object obj, CellInfo cellinfo)
    {
        String s = (String)obj;
        if(s == null)
        {
            // With no string, the cell is hidden before any text view lookup.
            view.setVisibility(View.GONE);
            return;
        }
        TextView textview = (TextView)view.findViewById(R.id.text);
        if(textview != null)
        {
            textview.setText(s);
            textview.setTextColor(Color.WHITE);
        }
        if(view != null && textview != null)
        {
            view.setVisibility(View.GONE);
            view.setMinimumHeight(0);
            textview.setMinimumHeight(0);
            textview.setVisibility(View.GONE);
        }
    }

    final TravelRouteMyTrip trip;
}
