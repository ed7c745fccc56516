/*
 * Tests the website screen reached through VisitWebsite. openWebsite builds VisitWebsite with a
 * "fromMenu" extra, takes the intent it starts, and builds DynamicScreenWebview from that intent,
 * so both tests go through the same entry path. The online test drives the web view's client by
 * hand to check when the loading dialog opens and closes, and then checks the back button. The
 * offline test clears the active network before the screen is built, because the screen decides on
 * connectivity during setup.
 */
package app.renvazo.kia.org.dynamicContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.VisitWebsite;

/** The website entry: the web view opens the site with its loading dialog, or its alert offline. */
@RunWith(RobolectricTestRunner.class)
public class DynamicScreenWebviewTest {

    private DynamicScreenWebview openWebsite() {
        VisitWebsite entry = Robolectric.buildActivity(VisitWebsite.class,
                new Intent().putExtra("fromMenu", "clear")).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        // The entry activity must finish once it has started the next screen; the assert fails if
        // it stays on the stack.
        assertTrue(entry.isFinishing());
        return Robolectric.buildActivity(DynamicScreenWebview.class, next).setup().get();
    }

    @Test
    public void opensTheWebsiteWithItsLoadingDialog() {
        DynamicScreenWebview screen = openWebsite();
        String url = screen.getString(R.string.WEBSITE_URL);
        assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        // The shadow web view loads nothing, so the client callbacks that open and close the
        // dialog are called directly here.
        client.onPageStarted(screen.webView, url, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        client.onPageFinished(screen.webView, url);
        assertFalse(loading.isShowing());
        screen.findViewById(R.id.btnBack).performClick();
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsItsAlert() {
        // The network is cleared before openWebsite because setup is when the screen checks it;
        // cleared afterwards, the URL would already have been loaded.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DynamicScreenWebview screen = openWebsite();
        // Offline, no URL reaches the web view at all, and the alert's text carries the
        // no-internet message.
        assertEquals(null, shadowOf(screen.webView).getLastLoadedUrl());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(Screens.text(alert).contains(screen.getString(R.string.MSG_INTERNET_NOT_AVAILABLE)));
    }
}
