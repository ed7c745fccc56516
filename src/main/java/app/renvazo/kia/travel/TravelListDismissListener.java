/*
 * Dialog button handler for the travel list screen that closes its dialog, whichever button was
 * pressed.
 */
package app.renvazo.kia.travel;

import android.content.DialogInterface;

final class TravelListDismissListener implements DialogInterface.OnClickListener {
    final TravelList list;

    TravelListDismissListener(TravelList list) {
        this.list = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int w) {
        dialog.dismiss();
    }
}
