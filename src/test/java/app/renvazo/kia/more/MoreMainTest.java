/*
 * Checks the info group of the More list. The cell at position 0 opens the terms and conditions
 * screen, which shows the terms text once. The cell at position 1 opens a screen whose shown
 * e-mail address, when clicked, starts a mailto intent to that same address. open builds whichever
 * activity the clicked cell started, using the intent's class name and the intent itself, so the
 * new screen sees the same extras.
 */
package app.renvazo.kia.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.renvazo.kia.R;
import app.renvazo.kia.TermsAndConditions;
import app.renvazo.kia.org.AppState;

/** Jobs 6 and 7: About and the terms, each opened from the More list's info group. */
@RunWith(RobolectricTestRunner.class)
public class MoreMainTest {

    private MoreMain more;

    @Before
    public void setUp() {
        AppState.language = "en";
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
        more = Robolectric.buildActivity(MoreMain.class).setup().get();
    }

    private Activity open(int cell) throws Exception {
        ((ViewGroup) more.findViewById(R.id.listInfo)).getChildAt(cell).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        // Class.forName with asSubclass turns the component name into an Activity class, and fails
        // if the target is not an Activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void aboutMailsTheShownAddress() throws Exception {
        Activity about = open(1);
        TextView address = (TextView) about.findViewById(R.id.txtEmailId);
        address.performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The scheme-specific part of the mailto URI must equal the displayed address exactly.
        assertEquals(address.getText().toString(), mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void termsOpenFromTheList() throws Exception {
        Activity terms = open(0);
        assertEquals(TermsAndConditions.class, terms.getClass());
        ArrayList<View> shown = new ArrayList<>();
        terms.getWindow().getDecorView().findViewsWithText(shown, terms.getString(R.string.TXT_REG_TERMS_TEXT), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the window may show the terms string.
        assertEquals(1, shown.size());
    }
}
