/*
 * Radio-group form of the unit choice. The checked button id picks kilometres or miles; the unit
 * is put in AppState, getCachedMapState is called, and the unit is saved as text under
 * "distanceUnits".
 */
package app.renvazo.kia.more;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DistanceUnit;

import android.widget.RadioGroup;

final class DistanceUnitChangeListener implements RadioGroup.OnCheckedChangeListener {
    final GeneralSettings settings;

    DistanceUnitChangeListener(GeneralSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, falls through without
        // changing any state.
        switch (checkedId) {
            case R.id.radioKilometers:
                AppState.distanceUnit = DistanceUnit.KM;
                AppState.getCachedMapState();
                Route.savePrefString("distanceUnits", DistanceUnit.KM.toString());
                break;
            case R.id.radioMiles:
                AppState.distanceUnit = DistanceUnit.Miles;
                AppState.getCachedMapState();
                Route.savePrefString("distanceUnits", DistanceUnit.Miles.toString());
                break;
        }
    }
}
