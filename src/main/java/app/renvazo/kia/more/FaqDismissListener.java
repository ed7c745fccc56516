/*
 * Button handler for dialogs on the FAQ screen. Pressing the button only dismisses the dialog and
 * leaves the web view as it is.
 */
package app.renvazo.kia.more;

import android.content.DialogInterface;

final class FaqDismissListener implements DialogInterface.OnClickListener {
    final FAQ faq;

    FaqDismissListener(FAQ faq) {
        this.faq = faq;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
