/*
 * Radio-group form of the list sort. The checked id picks name or distance; the choice is stored
 * in AppState.sortOrder, getCachedMapState is called, and the enum's text is saved under
 * "sortListBy".
 */
package app.renvazo.kia.more;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.org.sort.SortKey;

import android.widget.RadioGroup;

final class SortOrderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final GeneralSettings settings;

    SortOrderChangeListener(GeneralSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids outside the two buttons, including -1 after the group is cleared, change nothing.
        switch (checkedId) {
            case R.id.radioName:
                AppState.sortOrder = SortKey.NAME;
                AppState.getCachedMapState();
                Route.savePrefString("sortListBy", SortKey.NAME.toString());
                break;
            case R.id.radioDistance:
                AppState.sortOrder = SortKey.DISTANCE;
                AppState.getCachedMapState();
                Route.savePrefString("sortListBy", SortKey.DISTANCE.toString());
                break;
        }
    }
}
