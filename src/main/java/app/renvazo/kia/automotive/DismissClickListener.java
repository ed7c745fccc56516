/*
 * Closes the dialog whose button was pressed; which button it was does not matter, and nothing
 * else changes.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final AutoRoadSideAssistanceImages images;

    DismissClickListener(AutoRoadSideAssistanceImages images) {
        this.images = images;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
