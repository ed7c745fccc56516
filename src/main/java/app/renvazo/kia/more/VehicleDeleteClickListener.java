/*
 * Delete tap for one row of the saved-vehicle list. It asks the activity for a yes/no confirmation
 * and passes the row's position along, so a later confirmation can act on that row.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.R;

import android.view.View;

final class VehicleDeleteClickListener implements View.OnClickListener {
    private final int position;
    final MoreVehicleInformation activity;

    VehicleDeleteClickListener(MoreVehicleInformation activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.showConfirmDialog(activity, activity.getString(R.string.MSG_CONFIRM_DELETE), activity.getString(R.string.TXT_TITLE_CONFIRM_DELETE),
                activity.getString(R.string.TXT_BTN_YES), activity.getString(R.string.TXT_BTN_NO), position);
    }
}
