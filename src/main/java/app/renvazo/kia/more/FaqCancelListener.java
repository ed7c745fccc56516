/*
 * Stops any page still loading in the FAQ web view when the dialog it listens to is cancelled.
 */
package app.renvazo.kia.more;

import android.content.DialogInterface;

final class FaqCancelListener implements DialogInterface.OnCancelListener {
    final FAQ faq;

    FaqCancelListener(FAQ faq) {
        this.faq = faq;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        faq.webView.stopLoading();
    }
}
