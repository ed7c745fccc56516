/*
 * Handles the skip button: it clears the shared callback number and opens the home screen with
 * clear-top, removing activities above an existing home. It then finishes the continuation screen.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppState;

import android.content.Intent;
import android.view.View;

/**
 * Skip button
 */
final class SkipClickListener implements View.OnClickListener {

    final RegistrationContinue screen;

    SkipClickListener(RegistrationContinue screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        AppState.filterSettings.callbackNumber = "";
        Intent mainPage = new Intent().setClass(screen.getApplicationContext(), Home.class);
        mainPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        screen.startActivity(mainPage);
        screen.finish();
    }
}
