/*
 * Opens the directions-and-browse tabs from the home screen when a network is reachable, and
 * otherwise opens the website in the web view screen. Before choosing, it saves
 * isCurrentLocationTravelMap and isFirstTimeEnter as true. On the online path it resets the shared
 * AppState map criteria to a current-location place before starting TravelTab.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.dynamicContent.DynamicScreenWebview;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Preferences;
import app.renvazo.kia.travel.TravelTab;

import android.content.Intent;
import android.view.View;

/**
 * Home screen listener click for DIRECTIONS AND BROWSE icon
 */
final class HomeTravelClickListener implements View.OnClickListener {
    final Home home;

    HomeTravelClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        // Both flags are saved on both paths, including the offline fallback.
        Preferences.putBoolean("isCurrentLocationTravelMap", true);
        Preferences.putBoolean("isFirstTimeEnter", true);
        Intent intent = new Intent(home.getApplicationContext(), TravelTab.class);
        // check for network availability and show the directions and browse screens
        if (NetworkUtils.isNetworkAvailable(home.getApplicationContext())) {
            // network available
            AppState.defaultCriteria = new Place();
            // The default place is named with the localized current-location label.
            AppState.defaultCriteria.name = home
                    .getApplicationContext().getString(R.string.TXT_LBL_CURRENT_LOCATION);
            AppState.getCachedMapState().criteria = AppState
                    .createDefaultCriteria();
            // This asks TravelTab to open at tab position 1.
            intent.putExtra("TAB_DEF_POS", 1);
            // The cached map state keeps the newly created criteria but is marked not to be
            // reused.
            AppState.getCachedMapState().useCachedState = false;
            home.startActivity(intent);
        } else {
            // network not available
            intent = new Intent().setClass(home.getApplicationContext(),
                    DynamicScreenWebview.class);
            // The TravelTab intent built above is replaced here, so offline only the website
            // opens.
            intent.putExtra("url", home
                    .getString(R.string.WEBSITE_URL));
            home.startActivity(intent);
        }
    }
}
