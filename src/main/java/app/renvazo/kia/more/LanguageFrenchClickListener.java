/*
 * Tap handler for the French row. It moves the tick from English to French, applies the French
 * locale in the same steps the radio-group listener uses, saves "fr" as the language, and
 * refreshes the screen labels.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.org.AppState;

import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

final class LanguageFrenchClickListener implements View.OnClickListener {
    private final ImageView englishCheck;
    private final ImageView frenchCheck;
    final ChangeLanguage activity;

    LanguageFrenchClickListener(ChangeLanguage activity, ImageView englishCheck, ImageView frenchCheck) {
        this.activity = activity;
        this.englishCheck = englishCheck;
        this.frenchCheck = frenchCheck;
    }

    @Override
    public final void onClick(View v) {
        englishCheck.setVisibility(View.INVISIBLE);
        frenchCheck.setVisibility(View.VISIBLE);
        activity.selectedLocale = new Locale("fr");
        activity.configuration.locale = new Locale("fr"); //set value of the language you want
        // The activity's stored resources and the base context's resources both receive the
        // configuration, each with its own display metrics.
        activity.resources.updateConfiguration(activity.configuration, activity.displayMetrics);
        activity.getBaseContext().getResources().updateConfiguration(activity.configuration,
                activity.getBaseContext().getResources().getDisplayMetrics());
        AppState.language = "fr";
        AppState.prefs.putString("languageSaved", "fr");
        activity.updateLabels();
    }
}
