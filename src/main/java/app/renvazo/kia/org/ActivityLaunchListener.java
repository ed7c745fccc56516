/*
 * Opens a fixed activity from the menu dialog and then dismisses the dialog. The launch is marked
 * with a "fromMenu" extra of "clear", which HomeReturnListener checks to decide whether its back
 * button starts Home.
 */
package app.renvazo.kia.org;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ActivityLaunchListener
        implements View.OnClickListener {
    public Class targetActivity;
    /**
     * Optional extras that are merged in after the "fromMenu" marker, so a "fromMenu" key here
     * replaces the marker.
     */
    public Bundle extras;

    public ActivityLaunchListener(MenuDialog paramMenuDialog, Class targetActivity) {
        this.menuDialog = paramMenuDialog;
        this.targetActivity = targetActivity;
    }

    @Override
    public final void onClick(View paramView) {
        Intent localIntent = new Intent().setClass(this.menuDialog.getContext().getApplicationContext(), this.targetActivity);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.putExtra("fromMenu", "clear");
        new StringBuilder("== menu dialog, activity is: ").append(this.targetActivity).toString();
        if (this.extras != null) {
            localIntent.putExtras(this.extras);
        }
        this.menuDialog.getContext().startActivity(localIntent);
        this.menuDialog.dismiss();
    }

    final MenuDialog menuDialog;
}
