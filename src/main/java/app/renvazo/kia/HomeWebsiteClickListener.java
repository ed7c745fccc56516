/*
 * Opens the website in the app's web view screen and passes the address from the WEBSITE_URL
 * string resource as the url extra. HomeTravelClickListener uses the same screen and extra as its
 * offline fallback.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.dynamicContent.DynamicScreenWebview;

import android.content.Intent;
import android.view.View;

/**
 * Home screen click listener for WEBSITE icon
 */
final class HomeWebsiteClickListener implements View.OnClickListener {
    final Home home;

    HomeWebsiteClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        Intent homeKiaWebsiteIntent = new Intent().setClass(home.getApplicationContext(),
                DynamicScreenWebview.class);
        homeKiaWebsiteIntent.putExtra("url",
                home.getString(R.string.WEBSITE_URL));

        home.startActivity(homeKiaWebsiteIntent);
    }
}
