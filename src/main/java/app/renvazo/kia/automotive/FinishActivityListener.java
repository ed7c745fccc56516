package app.renvazo.kia.automotive;

import android.view.View;

/**
 * Click handler that closes the map screen by finishing its activity.
 */
final class FinishActivityListener implements View.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocationMap activity;
	
	FinishActivityListener(AutoRoadSideAssistanceVehicleLocationMap a) {
		activity = a;
    }
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
