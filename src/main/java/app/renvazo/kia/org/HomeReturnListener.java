/*
 * Back-button handler that finishes the current activity. When the activity was opened from the
 * menu, it starts Home first.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class HomeReturnListener
        implements View.OnClickListener {
    HomeReturnListener(Activity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // Matches the "fromMenu"="clear" extra set by ActivityLaunchListener and
        // RoadsideClickListener, ignoring case; with no extras or any other value, only finish()
        // runs.
        Bundle localBundle = this.activity.getIntent().getExtras();
        if ((localBundle != null) && (localBundle.getString("fromMenu") != null) && (localBundle.getString("fromMenu").equalsIgnoreCase("clear"))) {
            Intent localIntent = new Intent().setClass(this.activity.getApplicationContext(), Home.class);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(localIntent);
        }
        this.activity.finish();
    }

    private final Activity activity;

}
