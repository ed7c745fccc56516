package app.renvazo.kia;

import app.renvazo.kia.more.MoreVehicleInformation;
import a.renvazo.kia.route.Preferences;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog listener that saves the entered name, opens the Home screen and then
 * the vehicle information screen.
 */
final class RegistrationSaveMoreInfoListener implements DialogInterface.OnClickListener {
    final RegistrationName registration;

    RegistrationSaveMoreInfoListener(RegistrationName registration) {
        this.registration = registration;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The dialog is cancelled first, and the same save steps as RegistrationSaveListener
        // follow.
        dialog.cancel();
        // Save the first and last name under the current number of saved VINs
        int numVins = Preferences.getInt("numSavedVinNums");
        // A negative count is clamped to 0, so the first names saved go under strSavedFirstName0
        // and strSavedLastName0.
        if (numVins < 0) {
            numVins = 0;
        }
        Preferences.putString("strSavedFirstName" + numVins, registration.firstNameField
                .getText().toString());
        Preferences.putString("strSavedLastName" + numVins, registration.lastNameField
                .getText().toString());
        // Now send the user to the Home screen
        Preferences.putBoolean("firstNameRegistered", true);
        Intent intent = (new Intent()).setClass(registration.getApplicationContext(),
                Home.class);
        registration.startActivity(intent);
        // MoreVehicleInformation is started after Home, so it ends on top and Back from it returns
        // to Home. This screen then finishes and is not on the stack.
        Intent moreIntent = (new Intent()).setClass(registration.getApplicationContext(),
                MoreVehicleInformation.class);
        registration.startActivity(moreIntent);
        registration.finish();
    }
}
