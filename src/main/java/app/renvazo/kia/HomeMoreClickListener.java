/*
 * Starts the MoreMain screen from the Home activity on click, building the explicit intent with
 * the application context; the clicked view is not used.
 */
package app.renvazo.kia;

import app.renvazo.kia.more.MoreMain;

import android.content.Intent;
import android.view.View;

/**
 * Home Clicks - start more activity
 */

final class HomeMoreClickListener implements View.OnClickListener {
    final Home home;

    HomeMoreClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        Intent moreIntent = new Intent().setClass(home.getApplicationContext(),
                MoreMain.class);
        home.startActivity(moreIntent);

    }
}
