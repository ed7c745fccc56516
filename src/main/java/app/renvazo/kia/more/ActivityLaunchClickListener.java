/*
 * Opens a fixed activity class from the MoreMain screen whenever the bound view is tapped.
 */
package app.renvazo.kia.more;

import android.content.Intent;
import android.view.View;

final class ActivityLaunchClickListener implements View.OnClickListener {
    private final Class targetClass;
    final MoreMain activity;

    ActivityLaunchClickListener(MoreMain activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onClick(View v) {
        // A null target class makes the tap do nothing, and no intent is built.
        if (targetClass != null) {
            Intent Activity = new Intent(activity, targetClass);
            activity.startActivity(Activity);
        }
    }
}
