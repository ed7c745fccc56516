/*
 * Tap handler for the miles row, the mirror of KilometersClickListener. It shows the miles tick,
 * hides the kilometres tick, sets AppState.distanceUnit to Miles, calls getCachedMapState, and
 * saves the unit's text under "distanceUnits".
 */
package app.renvazo.kia.more;

import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DistanceUnit;

import android.view.View;
import android.widget.ImageView;

final class MilesClickListener implements View.OnClickListener {
    final GeneralSettings settings;
    private final ImageView kmCheck;
    private final ImageView milesCheck;

    MilesClickListener(GeneralSettings settings, ImageView kmCheck, ImageView milesCheck) {
        this.settings = settings;
        this.kmCheck = kmCheck;
        this.milesCheck = milesCheck;
    }

    @Override
    public final void onClick(View v) {
        kmCheck.setVisibility(View.INVISIBLE);
        milesCheck.setVisibility(View.VISIBLE);
        AppState.distanceUnit = DistanceUnit.Miles;
        AppState.getCachedMapState();
        // The stored value is DistanceUnit.Miles.toString(), the same form the other unit
        // listeners write.
        Route.savePrefString("distanceUnits", DistanceUnit.Miles.toString());
    }
}
