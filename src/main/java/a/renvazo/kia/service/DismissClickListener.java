/*
 * Dialog button handler that closes its dialog, whichever button index was clicked.
 */
package a.renvazo.kia.service;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }
}
