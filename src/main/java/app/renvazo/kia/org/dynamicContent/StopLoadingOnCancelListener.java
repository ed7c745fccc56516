/*
 * Cancel listener for the loading dialog: cancelling it stops whatever page the screen's WebView
 * is loading.
 */
package app.renvazo.kia.org.dynamicContent;

import android.content.DialogInterface;

final class StopLoadingOnCancelListener implements DialogInterface.OnCancelListener {

    final DynamicScreenWebview screen;

    StopLoadingOnCancelListener(DynamicScreenWebview screen) {
        this.screen = screen;
    }

    public final void onCancel(DialogInterface dialog) {
        screen.webView.stopLoading();
    }

}
