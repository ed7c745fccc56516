/*
 * Opens the CoverageSummary screen when clicked, building the explicit intent with the application
 * context and starting it from the Home activity.
 */
package app.renvazo.kia;

import android.content.Intent;
import android.view.View;

/**
 * Home Clicks - start coverage summary activity
 */
final class HomeCoverageClickListener implements View.OnClickListener {
    final Home home;

    HomeCoverageClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        Intent coverageInfoIntent = new Intent().setClass(home.getApplicationContext(),
                CoverageSummary.class);
        home.startActivity(coverageInfoIntent);
    }
}
