/*
 * Tap handler for sorting by name, mirroring DistanceSortClickListener. It swaps the ticks, sets
 * AppState.sortOrder to NAME, calls getCachedMapState, and saves the key's text under
 * "sortListBy".
 */
package app.renvazo.kia.more;

import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.org.sort.SortKey;

import android.view.View;
import android.widget.ImageView;

final class NameSortClickListener implements View.OnClickListener {
    final GeneralSettings settings;
    private final ImageView nameCheck;
    private final ImageView distanceCheck;

    NameSortClickListener(GeneralSettings settings, ImageView nameCheck, ImageView distanceCheck) {
        this.settings = settings;
        this.nameCheck = nameCheck;
        this.distanceCheck = distanceCheck;
    }

    @Override
    public final void onClick(View v) {
        nameCheck.setVisibility(View.VISIBLE);
        distanceCheck.setVisibility(View.INVISIBLE);

        // The in-memory order is set before the save, so code reading AppState sees NAME at once.
        AppState.sortOrder = SortKey.NAME;
        AppState.getCachedMapState();
        Route.savePrefString("sortListBy", SortKey.NAME.toString());
    }
}
