/*
 * Closes the dialog, then returns to the home screen. The clear-top flag removes activities
 * stacked above an existing home instance, and finish() also drops the continuation screen.
 */
package app.renvazo.kia;

import android.content.DialogInterface;
import android.content.Intent;

final class HomeRedirectListener implements DialogInterface.OnClickListener {

    final RegistrationContinue screen;

    HomeRedirectListener(RegistrationContinue screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent intent = new Intent().setClass(screen.getApplicationContext(), Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        screen.startActivity(intent);
        screen.finish();
    }
}
