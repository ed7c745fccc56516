/*
 * Ties a progress dialog to WebView page loads: the dialog is shown when a page starts loading and
 * dismissed when it finishes. The isShowing checks keep repeated start or finish callbacks from
 * showing or dismissing it twice.
 */
package a.renvazo.kia.org.webview;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadingWebViewClient extends WebViewClient {

    public final ProgressDialog progressDialog;

    public LoadingWebViewClient(ProgressDialog progressDialog) {
        super();
        this.progressDialog = progressDialog;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.progressDialog.isShowing()) {
        	this.progressDialog.dismiss();
        }
    }

    public final void onPageStarted(WebView view, String url, Bitmap favico) {
        super.onPageFinished(view, url);
        if (!this.progressDialog.isShowing()) {
        	this.progressDialog.show();
        }
    }

}
