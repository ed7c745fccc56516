/*
 * View click handler that finishes the map activity it was built with, closing that screen when
 * the view is tapped.
 */
package app.renvazo.kia.automotive;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocationMap activity;
	
	FinishActivityListener(AutoRoadSideAssistanceVehicleLocationMap activity) {
		this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
