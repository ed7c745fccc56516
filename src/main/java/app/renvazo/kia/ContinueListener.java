package app.renvazo.kia;

import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Saves the vehicle and continues to the name screen
 */
final class ContinueListener implements DialogInterface.OnClickListener {

    final Registration registration;

    ContinueListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The VIN and nickname come from the form text, the rest from what ValidateVinSuccess set.
        // currentCity is then cleared, the name screen started and registration finished, so back
        // skips it.
        dialog.cancel();
        // save this vehicle info
        AppState.saveVehicle(registration.vinField.getText().toString(), registration.nicknameField.getText().toString(), registration.vehicleYear, registration.vehicleMake, registration.vehicleModel, registration.vehicleColor);
        AppState.currentCity = "";
        Intent intent = new Intent().setClass(registration.getApplicationContext(), RegistrationName.class);
        registration.startActivity(intent);
        registration.finish();
    }
}
