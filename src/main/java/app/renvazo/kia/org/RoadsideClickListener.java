/*
 * Roadside button handler that chooses between the request-status screen and the new-request
 * screen based on a stored preference. It then launches the chosen screen marked
 * "fromMenu"="clear" and dismisses the dialog.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.automotive.AutoRoadSideAssistance;
import app.renvazo.kia.automotive.AutoRoadsideRequestStatus;

import a.renvazo.kia.route.Preferences;

import android.content.Intent;
import android.view.View;

final class RoadsideClickListener
        implements View.OnClickListener {
    RoadsideClickListener(MenuDialog paramMenuDialog) {
        this.menuDialog = paramMenuDialog;
    }

    @Override
    public final void onClick(View paramView) {
        Intent localIntent;
        // A true value opens AutoRoadsideRequestStatus; any other result opens
        // AutoRoadSideAssistance.
        if (Preferences.getBoolean("roadsideRequestInProgress")) {
            localIntent = new Intent().setClass(this.menuDialog.getContext().getApplicationContext(), AutoRoadsideRequestStatus.class);
        } else {
            localIntent = new Intent().setClass(this.menuDialog.getContext().getApplicationContext(), AutoRoadSideAssistance.class);
        }
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.putExtra("fromMenu", "clear");
        this.menuDialog.getContext().startActivity(localIntent);
        this.menuDialog.dismiss();
    }

    final MenuDialog menuDialog;
}
