/*
 * Opens roadside assistance from the home screen and picks the screen from the saved
 * roadsideRequestInProgress flag. While a request is in progress it opens the request-status
 * screen; otherwise it opens the screen for starting a new request.
 */
package app.renvazo.kia;

import app.renvazo.kia.automotive.AutoRoadSideAssistance;
import app.renvazo.kia.automotive.AutoRoadsideRequestStatus;
import a.renvazo.kia.route.Preferences;

import android.content.Intent;
import android.view.View;

/**
 * Home screen click listener for ROADSIDE ASSISTANCE icon
 */
final class HomeRoadsideClickListener implements View.OnClickListener {
    final Home home;

    HomeRoadsideClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        Intent raIntent = null;
        // The flag is read again on each click, so a change saved elsewhere takes effect on the
        // next tap.
        if (Preferences.getBoolean("roadsideRequestInProgress")) {
            raIntent = (new Intent()).setClass(home.getApplicationContext(),
                    AutoRoadsideRequestStatus.class);
        } else {
            raIntent = (new Intent()).setClass(home.getApplicationContext(),
                    AutoRoadSideAssistance.class);
        }
        home.startActivity(raIntent);
    }
}
