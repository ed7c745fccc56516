/*
 * Click handler for one place row in the travel list. It copies the place's fields as strings into
 * a bundle for the details screen and saves the place with the current search bounds. Next it sets
 * the route's start point from GPS or the pending criteria and makes a copy of the place the
 * route's end point. It then opens the details screen.
 */
package app.renvazo.kia.travel;

import android.os.Bundle;
import android.view.View;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Route;

final class PlaceClickListener implements View.OnClickListener {
    final PlaceItemBinder binder;
    private final Place place;

    PlaceClickListener(PlaceItemBinder binder, Place place) {
        this.binder = binder;
        this.place = place;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("id", place.id);
        bundle.putString("propType",place.propType);

        bundle.putString("name" ,place.name);
        bundle.putString("street" ,place.street);
        bundle.putString("city" ,place.city);
        bundle.putString("state" ,place.state);
        bundle.putString("zip" ,place.zipCode);
        bundle.putString("phone" ,place.phone);
        // Coordinates are passed as microdegree integers turned into strings, with x holding
        // latitude and y holding longitude.
        bundle.putString("x", String.valueOf(place.getPoint().getLatitudeE6()));
        bundle.putString("y", String.valueOf(place.getPoint().getLongitudeE6()));
        bundle.putString("oa",place.oa);
        bundle.putString("eco" ,place.eco);
        bundle.putString("rating" ,place.rating);
        bundle.putString("pClass" ,place.pClass);
        bundle.putString("price" ,place.price);
        bundle.putString("provider" ,place.provider);
        bundle.putString("lev1" ,place.lev1);
        bundle.putString("lev2" ,place.lev2);
        bundle.putString("lev3" ,place.lev3);


        AppState.getCachedMapState();
        Route.saveItem(place, AppState.defaultCriteria.getBounds());
        // route from the pending point, or from the current location when GPS is on
        AppState.getCachedMapState().fromPoint = new Place();
        // Pending criteria are used only when GPS is off; with GPS on, the default criteria win
        // even if a pending point exists. With neither, the start becomes null, which the route
        // checks on the directions screen report as a missing start position.
        if (AppState.pendingCriteria != null
        		&& !AppUtils.isGpsEnabled(binder.list)) {
        	AppState.getCachedMapState().fromPoint = AppState.pendingCriteria.copy();
        } else if (AppUtils.isGpsEnabled(binder.list)){
        	AppState.getCachedMapState().fromPoint = AppState.createDefaultCriteria();
        }else{
        	AppState.getCachedMapState().fromPoint=null;
        }
        AppState.getCachedMapState().toPoint = new Place();
        AppState.getCachedMapState().toPoint = place.copy();

        binder.list.pushScreen(TravelMapDetails.class, bundle);

    }
}
