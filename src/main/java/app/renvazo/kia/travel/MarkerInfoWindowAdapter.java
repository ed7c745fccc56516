/*
 * Supplies the info window for map markers: a view inflated from windowlayout that shows the
 * marker title after TravelMap.stripQuery, with the arrow image hidden.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MarkerInfoWindowAdapter
    implements GoogleMap.InfoWindowAdapter
{

    MarkerInfoWindowAdapter(TravelMap travelmap)
    {
        mapActivity = travelmap;
    }

    @Override
    public final View getInfoContents(Marker marker)
    {
        // Null asks the map for its default contents, but this is only consulted when
        // getInfoWindow returns null.
        return null;
    }

    /**
     * This returns a full window, so the map does not ask getInfoContents. The arrow is hidden.
     */
    @Override
    public final View getInfoWindow(Marker marker)
    {
        // A new view is inflated with no parent on each call, so no view is shared between marker
        // windows.
        View view = mapActivity.getLayoutInflater().inflate(R.layout.windowlayout, null);
        ((TextView)view.findViewById(R.id.title)).setText(TravelMap.stripQuery(marker.getTitle()));
        ((ImageView)view.findViewById(R.id.imageViewArrow)).setVisibility(View.GONE);
        return view;
    }

    final TravelMap mapActivity;
}
