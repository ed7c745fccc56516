package app.renvazo.kia.travel;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog it was clicked in.
 */
final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final TravelDirection direction;

    DismissDialogListener2(TravelDirection _d) {
        direction = _d;
    }

    @Override
    public final void onClick(DialogInterface dialog, int w) {
        dialog.dismiss();
    }
}
