/*
 * Switches the app to French when clicked, then replaces the language screen with Home or
 * Registration. It sets the French locale on the screen's Resources, records "fr" in
 * AppState.language and the languageSaved preference, and marks the network as available. A saved
 * member number or postal code leads to Home; only when both are empty does it lead to
 * Registration. In both cases finish removes the language screen from the back stack.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Preferences;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

/**
 * Click listener for the French language button
 */
final class LanguageFrenchClickListener implements View.OnClickListener {
    final Language language;

    LanguageFrenchClickListener(Language language) {
        this.language = language;
    }

    @Override
    public final void onClick(View v) {
        // networkAvailable is set to true on every language choice, without checking the network.
        AppState.networkAvailable = true;
        Resources res = language.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // updateConfiguration applies the new locale to this Resources object. The choice is also
        // saved under languageSaved.
        conf.locale = new Locale("fr");
        res.updateConfiguration(conf, dm);
        AppState.language = "fr";
        AppState.prefsEditor.putString("languageSaved", "fr").commit();
        Intent intent;
        // A non-empty value in either preference is enough to treat the member as registered.
        if (!Preferences.getString(
                "memberNumber").equalsIgnoreCase("")
                || !Preferences.getString(
                "memberPostalCode").equalsIgnoreCase("")) {
            // start the home screen
            intent = (new Intent()).setClass(language,
                    Home.class);
            language.startActivity(intent);
            language.finish();
        } else {
            // start the registration screen
            intent = (new Intent()).setClass(language,
                    Registration.class);
            language.startActivity(intent);
            language.finish();
        }
    }
}
