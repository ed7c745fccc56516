/*
 * Click handler for the vehicle-location screen's next step. When validateForm passes, it copies
 * the location type name and code, the trimmed address fields, the province code, landmark and
 * cross street into the shared filterSettings. It then clears the problem breadcrumbs and starts
 * the problem-selection screen for a result. When validation fails, nothing is stored and no
 * screen opens.
 */
package app.renvazo.kia.automotive;

import android.content.Intent;
import android.view.View;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.service.AppHelper;

// Validates and stores the vehicle location, then opens the problem selection screen.
final class VehicleNextListener implements View.OnClickListener {
    final AutoRoadSideAssistanceVehicleLocation location;

    VehicleNextListener(AutoRoadSideAssistanceVehicleLocation autoRoadSideAssistanceVehicleLocation) {
        this.location = autoRoadSideAssistanceVehicleLocation;
    }

    @Override
    public final void onClick(View v) {
        // Validation runs first, so filterSettings is only changed by input that passed it.
        if (this.location.validateForm()) {
            AppState.filterSettings.locationTypeName = this.location.locationTypeSpinner.getSelectedItem().toString().trim();
            // Spinner text is matched case-insensitively against its labels in either language to
            // a two-letter code; "Parking Lot" or "Stationnement" gives "PL". Text that matches
            // none of them leaves breakdownLocationType at its previous value.
            if (AppState.filterSettings.locationTypeName.equalsIgnoreCase(this.location.getString(R.string.TXT_STR_MEDIAN))) {
                AppState.filterSettings.breakdownLocationType = "MD";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase(this.location.getString(R.string.TXT_STR_PARKING_LOT))) {
                AppState.filterSettings.breakdownLocationType = "PL";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase(this.location.getString(R.string.TXT_STR_ROADWAY))) {
                AppState.filterSettings.breakdownLocationType = "RD";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase(this.location.getString(R.string.TXT_STR_RESIDENCE))) {
                AppState.filterSettings.breakdownLocationType = "RS";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase(this.location.getString(R.string.TXT_STR_SHOULDER))) {
                AppState.filterSettings.breakdownLocationType = "SH";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase(this.location.getString(R.string.TXT_STR_PARKING_GARAGE))) {
                AppState.filterSettings.breakdownLocationType = "PS";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase("Service Facility")) {
                AppState.filterSettings.breakdownLocationType = "SF";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase("Approved Auto Repair")) {
                AppState.filterSettings.breakdownLocationType = "AR";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase("Dealer Location")) {
                AppState.filterSettings.breakdownLocationType = "DL";
            } else if (AppState.filterSettings.locationTypeName.equalsIgnoreCase("Intermediate Tow Location")) {
                AppState.filterSettings.breakdownLocationType = "IT";
            }
            // Text fields are trimmed, so input made only of spaces is stored as an empty string.
            AppState.filterSettings.streetNumber = this.location.streetNumber.getText().toString().trim();
            AppState.filterSettings.streetName = this.location.streetName.getText().toString().trim();
            AppState.filterSettings.highway = this.location.highway.getText().toString().trim();
            AppState.filterSettings.city = this.location.city.getText().toString().trim();
            // The province is stored by spinner position, not by its text. AppHelper maps the
            // index to a code, so the spinner order and that mapping must stay in step.
            AppState.filterSettings.stateCode = AppHelper.getProvinceCode(this.location.provinceSpinner.getSelectedItemPosition());
            AppState.filterSettings.postalCode = this.location.postalCode.getText().toString().trim();
            AppState.filterSettings.breakdownLandmark = this.location.landmarks.getText().toString().trim();
            AppState.filterSettings.crossStreet = this.location.crossStreet.getText().toString().trim();
            // Both breadcrumb lists are emptied together, so the problem screen starts a fresh
            // path from the root.
            AppState.filterSettings.breadcrumbNames.clear();
            AppState.filterSettings.breadcrumbIds.clear();
            // Request code 2 identifies this launch when its result returns to this activity's
            // onActivityResult.
            this.location.startActivityForResult(new Intent(this.location, AutoRoadSideAssistanceSelectProblem.class), 2);
        }
    }
}
