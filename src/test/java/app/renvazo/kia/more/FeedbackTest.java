/*
 * Checks the feedback form. Each empty or malformed field produces its own alert and blocks
 * sending. A valid form starts a mailto SENDTO intent whose body carries the steps, the first
 * saved vehicle's VIN with the owner's full name, and device details that clicking the consent box
 * leaves out. check and send fill all three fields, click Submit and run the main looper.
 */
package app.renvazo.kia.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;

/** The feedback form's checks, and the e-mail it opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private Feedback screen;

    @Before
    public void setUp() {
        AppState.language = "en";
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
        AppState.saveVehicle("2RVJN2A21H7400001", "Mine", "2017", "Renvazo", "City", "Red");
        AppState.prefs.putString("strSavedFirstName1", "Ann");
        AppState.prefs.putString("strSavedLastName1", "Lee");
        // The screen is built last so that it reads the vehicle and name saved just above.
        screen = Robolectric.buildActivity(Feedback.class).setup().get();
    }

    private String check(String name, String email, String steps) {
        send(name, email, steps);
        return Screens.text(ShadowAlertDialog.getLatestAlertDialog());
    }

    private void send(String name, String email, String steps) {
        screen.nameField.setText(name);
        screen.emailField.setText(email);
        screen.feedbackField.setText(steps);
        screen.findViewById(R.id.buttonSubmit).performClick();
        // Idling the main looper lets the alert or mail intent posted by the click take effect
        // before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachMissingOrInvalidFieldGivesItsMessage() {
        // Each call keeps the other two fields valid, so only the field under test can raise its
        // message; "ann@" has nothing after the @ and counts as invalid.
        assertTrue(check("", "ann@mail.example", "Opened the map").contains(screen.getString(R.string.MSG_SPECIFY_NAME)));
        assertTrue(check("Ann", "", "Opened the map").contains(screen.getString(R.string.MSG_SPECIFY_EMAIL)));
        assertTrue(check("Ann", "ann@", "Opened the map").contains(screen.getString(R.string.MSG_INVAID_EMAIL_ID)));
        assertTrue(check("Ann", "ann@mail.example", "").contains(screen.getString(R.string.MSG_SPECIFY_STEPS)));
        // None of the four rejected submissions started an activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void validFormOpensAnEmailWithDeviceDetailsOnlyWithConsent() {
        send("Ann", "ann@mail.example", "Opened the map");
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Steps Followed: Opened the map"));
        assertTrue(body.contains("VIN: 2RVJN2A21H7400001\nFull Name: Ann Lee"));
        assertTrue(body.contains("Android Version"));

        // Clicking the checked box image withdraws consent. getNextStartedActivity has already
        // consumed the first mail intent, so the next call returns the new one.
        screen.findViewById(R.id.imageViewCheckBoxOn).performClick();
        send("Ann", "ann@mail.example", "Opened the map");
        assertFalse(shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("Android Version"));
    }
}
