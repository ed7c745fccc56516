/*
 * Button handler for dialogs on the general settings screen. Pressing the button only dismisses
 * the dialog, and no setting changes.
 */
package app.renvazo.kia.more;

import android.content.DialogInterface;

final class GeneralSettingsDismissListener implements DialogInterface.OnClickListener {
    final GeneralSettings settings;

    GeneralSettingsDismissListener(GeneralSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
