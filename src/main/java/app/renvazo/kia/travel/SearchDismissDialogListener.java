/*
 * Dismisses the dialog it is attached to for any button; the held search list is not used by the
 * click.
 */
package app.renvazo.kia.travel;

import android.content.DialogInterface;

final class SearchDismissDialogListener implements DialogInterface.OnClickListener {

    SearchDismissDialogListener(TravelSearchList list) {
        this.list = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final TravelSearchList list;

}
