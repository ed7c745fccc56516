/*
 * Dialog button handler for the directions screen that closes the dialog it belongs to, whichever
 * button was pressed.
 */
package app.renvazo.kia.travel;

import android.content.DialogInterface;

final class DirectionDialogDismissListener implements DialogInterface.OnClickListener {
    final TravelDirection direction;

    DirectionDialogDismissListener(TravelDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int w) {
        dialog.dismiss();
    }
}
