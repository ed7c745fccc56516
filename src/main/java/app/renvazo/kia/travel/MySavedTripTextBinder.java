package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.table.TableCellListener;
import app.renvazo.kia.org.CellInfo;

import android.view.View;
import android.widget.TextView;

final class MySavedTripTextBinder
    implements TableCellListener
{

    MySavedTripTextBinder(TravelRouteMySavedTrip travelroutemysavedtrip)
    {
        trip = travelroutemysavedtrip;
    }

    /**
     * Text cells always end up hidden. A null value hides the view at once, and any text that is
     * set is hidden right after.
     */
    @Override
    public final void bindCell(View view, Object obj, CellInfo cellinfo)
    {
        String s = (String)obj;
        if(s == null)
        {
            view.setVisibility(8);
            return;
        }
        TextView textview = (TextView)view.findViewById(R.id.text);
        if(textview != null)
        {
            textview.setText(s);
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            textview.setTextColor(-1);
        }
        if(view != null && textview != null)
        {
            view.setVisibility(8);
            view.setMinimumHeight(0);
            textview.setMinimumHeight(0);
            textview.setVisibility(8);
        }
    }

    final TravelRouteMySavedTrip trip;
}
