/*
 * Switches the app language from a radio group. The checked id picks English or French, and the
 * new locale is pushed into the activity's resources, the base context's resources, AppState and
 * the saved preferences before the labels are redrawn.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.widget.RadioGroup;

import java.util.Locale;

final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ChangeLanguage activity;

    LanguageChangeListener(ChangeLanguage activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id matching neither button, such as -1 after the group is cleared, changes nothing.
        switch (checkedId) {
            case R.id.radioEnglish:
                activity.selectedLocale = new Locale("en");
                activity.configuration.locale = new Locale("en"); //set value of the language you want
                // The same configuration goes to the activity's stored resources with its stored
                // display metrics, and to the base context's resources with their own metrics.
                activity.resources.updateConfiguration(activity.configuration, activity.displayMetrics);
                activity.getBaseContext().getResources().updateConfiguration(activity.configuration,
                        activity.getBaseContext().getResources().getDisplayMetrics());
                AppState.language = "en";
                AppState.prefs.putString("languageSaved", "en");
                // This is called last, once the resources and the saved language already hold the
                // new value.
                activity.updateLabels();
                break;
            case R.id.radioFrench:
                activity.selectedLocale = new Locale("fr");
                activity.configuration.locale = new Locale("fr"); //set value of the language you want
                activity.resources.updateConfiguration(activity.configuration, activity.displayMetrics);
                activity.getBaseContext().getResources().updateConfiguration(activity.configuration,
                        activity.getBaseContext().getResources().getDisplayMetrics());
                AppState.language = "fr";
                AppState.prefs.putString("languageSaved", "fr");
                activity.updateLabels();
                break;
        }
    }
}
