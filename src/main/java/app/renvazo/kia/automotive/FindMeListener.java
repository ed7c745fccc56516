/*
 * Click handler on the vehicle-location screen that starts
 * AutoRoadSideAssistanceVehicleLocationMap through an explicit intent carrying no extras. The
 * current screen stays on the back stack.
 */
package app.renvazo.kia.automotive;

import android.content.Intent;
import android.view.View;

// Opens the map screen for the vehicle location.
final class FindMeListener implements View.OnClickListener {
    final AutoRoadSideAssistanceVehicleLocation location;

    FindMeListener(AutoRoadSideAssistanceVehicleLocation autoRoadSideAssistanceVehicleLocation) {
        this.location = autoRoadSideAssistanceVehicleLocation;
    }

    @Override
    public final void onClick(View v) {
        this.location.startActivity(new Intent().setClass(this.location, AutoRoadSideAssistanceVehicleLocationMap.class));
    }
}
