/*
 * Checks the FAQ screen. It loads the getFAQ page in the app's language, hands Back to the WebView
 * while there is a page to return to, and finishes only after that. Keys other than Back are
 * ignored, and with no network it loads nothing and shows an internet-unavailable alert. Page URLs
 * come from the local GatewayServer, and the language is set to French for the URL check.
 */
package app.renvazo.kia.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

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
import standin.GatewayServer;

/** The FAQ page in the app's language, Back through its history, the offline message. */
@RunWith(RobolectricTestRunner.class)
public class FAQTest {

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        AppState.language = "fr";
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
    }

    @Test
    public void frenchPageThenBackThroughHistory() throws Exception {
        FAQ faq = Robolectric.buildActivity(FAQ.class).setup().get();
        String list = shadowOf(faq.webView).getLastLoadedUrl();
        // Both the API name and the language parameter must appear in the first URL the WebView
        // loaded.
        assertTrue(list.contains("apiName=getFAQ") && list.contains("language=fr"));
        // The answer page is the list URL plus one extra parameter, so it makes a second, distinct
        // history entry.
        String answer = list + "&question=1";
        // The shadow WebView keeps no history by itself: record both pages as a real one would.
        shadowOf(faq.webView).pushEntryToHistory(list);
        faq.webView.loadUrl(answer);
        shadowOf(faq.webView).pushEntryToHistory(answer);

        // A key other than Back must neither go back nor close the screen.
        faq.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(faq.isFinishing());
        // With two history entries, Back calls goBack once and keeps the activity open.
        faq.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(faq.webView).getGoBackInvocations());
        assertFalse(faq.isFinishing());
        // After that goBack only one entry is left, so the second Back finishes the activity.
        faq.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(faq.isFinishing());
    }

    @Test
    public void offlineShowsItsMessage() {
        // Clearing the active network makes the device look offline before the screen is created.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        FAQ faq = Robolectric.buildActivity(FAQ.class).setup().get();
        // While offline, the WebView is never asked to load any URL.
        assertNull(shadowOf(faq.webView).getLastLoadedUrl());
        assertTrue(Screens.text(ShadowAlertDialog.getLatestAlertDialog()).contains(faq.getString(R.string.MSG_INTERNET_NOT_AVAILABLE)));
    }
}
