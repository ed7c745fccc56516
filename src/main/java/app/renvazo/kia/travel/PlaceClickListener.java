package app.renvazo.kia.travel;

import android.os.Bundle;
import android.view.View;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Route;

/**
 * Opens the details screen for a place and points the cached route from a start point to that
 * place.
 */
final class PlaceClickListener implements View.OnClickListener {
    final PlaceItemBinder binder;
    private final Place place;

    PlaceClickListener(PlaceItemBinder _l, Place _expr) {
        binder = _l;
        place = _expr;
    }

    @Override
    public final void onClick(View view) {
        Bundle metrics = new Bundle();
        // Every field is passed as a string. Coordinates go in microdegree form, with latitude as
        // "x" and longitude as "y".
        metrics.putString("id", place.id);
        metrics.putString("propType",place.propType);

        metrics.putString("name" ,place.name);
        metrics.putString("street" ,place.street);
        metrics.putString("city" ,place.city);
        metrics.putString("state" ,place.state);
        metrics.putString("zip" ,place.zipCode);
        metrics.putString("phone" ,place.phone);
        metrics.putString("x", String.valueOf(place.getPoint().getLatitudeE6()));
        metrics.putString("y", String.valueOf(place.getPoint().getLongitudeE6()));
        metrics.putString("oa",place.oa);
        metrics.putString("eco" ,place.eco);
        metrics.putString("rating" ,place.rating);
        metrics.putString("pClass" ,place.pClass);
        metrics.putString("price" ,place.price);
        metrics.putString("provider" ,place.provider);
        metrics.putString("lev1" ,place.lev1);
        metrics.putString("lev2" ,place.lev2);
        metrics.putString("lev3" ,place.lev3);


        AppState.getCachedMapState();
        Route.saveItem(place, AppState.defaultCriteria.getBounds());
        // route from the pending point, or from the current location when GPS is on
        AppState.getCachedMapState().fromPoint = new Place();
        if (AppState.pendingCriteria != null
        		&& !AppUtils.isGpsEnabled(binder.list)) {
        	AppState.getCachedMapState().fromPoint = AppState.pendingCriteria.copy();
        } else if (AppUtils.isGpsEnabled(binder.list)){
        	AppState.getCachedMapState().fromPoint = AppState.createDefaultCriteria();
        }else{
        	// With neither GPS nor a pending point, the start stays null, so the route buttons
        	// then ask for a start position.
        	AppState.getCachedMapState().fromPoint=null;
        }
        AppState.getCachedMapState().toPoint = new Place();
        // The end holds place.copy() rather than the list's own object.
        AppState.getCachedMapState().toPoint = place.copy();

        binder.list.pushScreen(TravelMapDetails.class, metrics);

    }
}
