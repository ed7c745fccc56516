/*
 * Follows a first run through the language picker. Launch opens Language when no language is set,
 * choosing French leads to a Registration screen in French, and a second launch goes straight to
 * Registration, still in French. launch() builds Launch, advances the main looper three seconds
 * past the splash timer and returns the intent it started.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** The language picked on a first run shows on the next screen, and the next start skips the picker. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static Intent launch() {
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        // Three seconds of idling lets the splash timer fire so that Launch starts its next
        // screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void frenchChoiceShowsFrenchAndIsKept() throws Exception {
        GatewayServer.startLocal();
        // Clearing the in-memory language is what makes Launch send this run to the picker.
        AppState.language = null;
        Intent next = launch();
        assertEquals(Language.class.getName(), next.getComponent().getClassName());

        Language language = Robolectric.buildActivity(Language.class, next).setup().get();
        language.findViewById(R.id.btnFrench).performClick();
        next = shadowOf(language).getNextStartedActivity();
        Registration registration = Robolectric.buildActivity(Registration.class, next).setup().get();
        // The button text shows that the French resources took effect on the very next screen.
        assertEquals("Valider", ((Button) registration.findViewById(R.id.btnValidateVin)).getText().toString());

        // There is no reset between the launches, so the choice must have been stored for Launch
        // to skip the picker.
        next = launch();
        assertEquals(Registration.class.getName(), next.getComponent().getClassName());
        registration = Robolectric.buildActivity(Registration.class, next).setup().get();
        assertEquals("Balayer le NIV", ((Button) registration.findViewById(R.id.btnScanVin)).getText().toString());
    }
}
