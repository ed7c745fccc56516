/*
 * Tap handler for the kilometres row. It shows the kilometres tick, hides the miles tick, sets
 * AppState.distanceUnit, calls getCachedMapState, and saves the unit's text under the
 * "distanceUnits" key that MilesClickListener and DistanceUnitChangeListener also use.
 */
package app.renvazo.kia.more;

import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DistanceUnit;

import android.view.View;
import android.widget.ImageView;

final class KilometersClickListener implements View.OnClickListener {
    private final ImageView kmCheck;
    private final ImageView milesCheck;
    final GeneralSettings settings;

    KilometersClickListener(GeneralSettings settings, ImageView kmCheck, ImageView milesCheck) {
        this.settings = settings;
        this.kmCheck = kmCheck;
        this.milesCheck = milesCheck;
    }

    @Override
    public final void onClick(View v) {
        kmCheck.setVisibility(View.VISIBLE);
        milesCheck.setVisibility(View.INVISIBLE);
        AppState.distanceUnit = DistanceUnit.KM;
        AppState.getCachedMapState();
        Route.savePrefString("distanceUnits", DistanceUnit.KM.toString());
    }
}
