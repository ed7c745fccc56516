/*
 * Close-button handler for MenuDialog: a click only dismisses the dialog and starts no activity.
 */
package app.renvazo.kia.org;

import android.view.View;

final class DismissClickListener
        implements View.OnClickListener {
    DismissClickListener(MenuDialog paramMenuDialog) {
        this.menuDialog = paramMenuDialog;
    }

    @Override
    public final void onClick(View paramView) {
        this.menuDialog.dismiss();
    }

    final MenuDialog menuDialog;

}
