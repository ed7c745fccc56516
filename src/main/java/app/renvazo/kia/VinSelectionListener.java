/*
 * Reacts to a choice in the coverage summary's VIN list. It hides the summary, fills the vehicle
 * fields from the saved preferences for that slot, and then either requests a fresh summary or,
 * with no network, shows a dialog instead. Saved vehicles sit under numbered preference keys that
 * start at 1, while list positions start at 0.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.NetworkUtils;
import a.renvazo.kia.route.Preferences;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Select a VIN item
 */
final class VinSelectionListener implements AdapterView.OnItemSelectedListener {

    final CoverageSummary coverageSummary;

    VinSelectionListener(CoverageSummary coverageSummary) {
        this.coverageSummary = coverageSummary;
    }

    @Override
    public final void onItemSelected(AdapterView v, View vv, int index, long id) {

        /* Hide the coverage summary */
        coverageSummary.containerLayout.setVisibility(View.INVISIBLE);

        /* Show the saved vehicle details in the summary */
        coverageSummary.currentVin = Preferences.getString("strSavedVinNum" + (index + 1));
        // Position plus one gives the key suffix: choosing index 2 reads strSavedVinNum3,
        // strSavedVehicleYear3 and so on.
        coverageSummary.vinView.setText(Preferences.getString("strSavedVinNum" + (index + 1)));
        coverageSummary.yearView.setText(Preferences.getString("strSavedVehicleYear" + (index + 1)));
        coverageSummary.makeView.setText(Preferences.getString("strSavedVehicleMake" + (index + 1)));
        coverageSummary.modelView.setText(Preferences.getString("strSavedVehicleModel" + (index + 1)));
        coverageSummary.colorView.setText(Preferences.getString("strSavedVehicleColor" + (index + 1)));
        if (!NetworkUtils.isNetworkAvailable(coverageSummary.getApplicationContext())) {
            // progressDialog must be non-null here; a dialog still showing from an earlier request
            // is closed before the no-network message appears.
            if (coverageSummary.progressDialog.isShowing()) {
                coverageSummary.progressDialog.dismiss();
            }
            coverageSummary.showInfoDialog(coverageSummary.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), coverageSummary.getString(R.string.TXT_TITLE_ERROR), coverageSummary, coverageSummary.getString(R.string.TXT_BTN_DISMISS));
        } else {
            coverageSummary.requestSummary();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView v) {

    }
}
