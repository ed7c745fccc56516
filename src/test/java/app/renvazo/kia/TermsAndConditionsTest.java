/*
 * Checks that the terms link on the contact step starts a view intent for the terms URI. The
 * package manager must resolve that intent to TermsAndConditions. The terms screen must then start
 * from the intent, show its back button and not finish at once.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.renvazo.kia.org.AppState;

/** The terms link on the contact step opens the terms screen (a.renvazo.kia://termsandconditions). */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsTest {

    @Test
    public void linkOpensTheTerms() {
        AppState.language = null;
        // Both statics are reset so values set by earlier tests in the same process do not reach
        // this screen.
        AppState.filterSettings.callbackNumber = "";
        RegistrationContinue screen = Robolectric.buildActivity(RegistrationContinue.class).setup().get();
        TextView link = screen.findViewById(R.id.txtTermsConditions);
        Spanned text = (Spanned) link.getText();
        // Fires the link's first clickable span directly, as a tap on the linked text would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);

        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("a.renvazo.kia://termsandconditions", view.getDataString());
        ResolveInfo target = screen.getPackageManager().resolveActivity(view, 0);
        assertEquals(TermsAndConditions.class.getName(), target.activityInfo.name);
        TermsAndConditions terms = Robolectric.buildActivity(TermsAndConditions.class, view).setup().get();
        assertNotNull(terms.findViewById(R.id.btnBack));
        assertFalse(terms.isFinishing());
    }
}
