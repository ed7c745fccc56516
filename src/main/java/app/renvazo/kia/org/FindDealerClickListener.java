/*
 * Opens FindADealer from the menu dialog, recording the menu origin in preferences rather than in
 * an intent extra.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.FindADealer;

import a.renvazo.kia.route.Preferences;

import android.content.Intent;
import android.view.View;

final class FindDealerClickListener
        implements View.OnClickListener {
    FindDealerClickListener(MenuDialog paramMenuDialog) {
        this.menuDialog = paramMenuDialog;
    }

    @Override
    public final void onClick(View paramView) {
        // Unlike the other menu handlers, this one adds no "fromMenu" extra and does not dismiss
        // the dialog.
        Preferences.putBoolean("fromMenu", true);
        Intent localIntent = new Intent().setClass(this.menuDialog.getContext().getApplicationContext(), FindADealer.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.menuDialog.getContext().startActivity(localIntent);
    }

    final MenuDialog menuDialog;
}
