package app.renvazo.kia;

import a.renvazo.kia.route.Preferences;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog listener that saves the entered name and opens the Home screen, then the contact
 * number step
 */
final class RegistrationSaveListener implements DialogInterface.OnClickListener {
    final RegistrationName registration;

    RegistrationSaveListener(RegistrationName registration) { this.registration = registration; }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The dialog is cancelled before saving so it is not left open over the screen that is
        // about to finish.
        dialog.cancel();
        // Save the first and last name under the current number of saved VINs
        int numVins = Preferences.getInt("numSavedVinNums");
        // A negative count is clamped to 0. With 2 saved VINs the names go under
        // strSavedFirstName2 and strSavedLastName2.
        if (numVins < 0) {
            numVins = 0;
        }
        Preferences.putString("strSavedFirstName" + numVins, registration.firstNameField.getText()
                .toString());
        Preferences.putString("strSavedLastName" + numVins, registration.lastNameField.getText()
                .toString());
        // Now send the user to the Home screen
        Preferences.putBoolean("firstNameRegistered", true);
        // Home is started before this screen finishes, so Back from Home does not return to
        // registration.
        Intent intent = (new Intent()).setClass(registration.getApplicationContext(), Home.class);
        registration.startActivity(intent);
        // The contact number step opens on top of Home; its Submit and Skip return to Home.
        registration.startActivity(new Intent().setClass(registration.getApplicationContext(), RegistrationContinue.class));
        registration.finish();
    }
}
