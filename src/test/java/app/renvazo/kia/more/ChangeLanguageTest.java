/*
 * Checks that choosing French relabels the language screen at once and saves "fr" under
 * languageSaved. It also checks that a later start through Launch restores French from that saved
 * value and shows the More list in French. The test runs against the local GatewayServer and the
 * app's default shared preferences, which the language screen and Launch both go through.
 */
package app.renvazo.kia.more;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.renvazo.kia.Launch;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** French is shown at once, and the next start keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        AppState.language = "en";
        // AppState is pointed at the default shared preferences so that the saved language
        // survives into the Launch run below.
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
        AppState.prefs.putString("languageSaved", "en");
    }

    @Test
    public void frenchIsShownAndKept() {
        ChangeLanguage screen = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        assertEquals("Language", ((TextView) screen.findViewById(R.id.txtLanguageLabel)).getText().toString());
        screen.findViewById(R.id.radioFrench).performClick();
        assertEquals("Langue", ((TextView) screen.findViewById(R.id.txtLanguageLabel)).getText().toString());
        assertEquals("fr", AppState.prefs.getString("languageSaved"));

        // Only the in-memory language is reset, so French can come back solely from the saved
        // preference.
        AppState.language = "en";
        Robolectric.buildActivity(Launch.class).setup();
        // Advancing the main looper by three seconds runs whatever Launch has posted for that span
        // before the language is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("fr", AppState.language);
        MoreMain more = Robolectric.buildActivity(MoreMain.class).setup().get();
        // The first cell of the profile list should carry its French label once the restored
        // language is in effect.
        LinearLayout cell = (LinearLayout) ((LinearLayout) more.findViewById(R.id.listProfile)).getChildAt(0);
        assertEquals("Renseignements sur le véhicule", ((TextView) cell.findViewById(R.id.text)).getText().toString());
    }
}
