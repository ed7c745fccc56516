/*
 * Handles vehicle spinner selection: position 0 marks no vehicle chosen; any other position copies
 * that vehicle's VIN, nickname and owner names into filterSettings and marks it chosen.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.view.View;
import android.widget.AdapterView;

final class VehicleSelectionListener implements AdapterView.OnItemSelectedListener {

	final AutoRoadSideAssistanceProfile profile;

	VehicleSelectionListener(AutoRoadSideAssistanceProfile autoRoadSideAssistanceProfile) {
		profile = autoRoadSideAssistanceProfile;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		if (pos == 0) {
			profile.profileLayout.setVisibility(View.VISIBLE);
			profile.vehicleSelected = false;
		} else {
			profile.profileLayout.setVisibility(View.VISIBLE);
			// Each list is read at the spinner position, so it must line up with the spinner rows;
			// position 2 reads element 2 of every list.
			AppState.filterSettings.vin = profile.vinNumbers.get(pos);
			AppState.filterSettings.nickname = profile.vinNicknames.get(pos);
			AppState.filterSettings.firstName = profile.firstNames.get(pos);
			AppState.filterSettings.lastName = profile.lastNames.get(pos);
			profile.vehicleSelected = true;
		}
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		// do nothing
	}
}
