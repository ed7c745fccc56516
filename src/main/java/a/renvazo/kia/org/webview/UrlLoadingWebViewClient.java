package a.renvazo.kia.org.webview;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for loading a new/external URL in the current WebView, when an anchor/link is clicked within the page, in the webview.
 * Shows a loading progress dialog while pages load.
 *
 */
public final class UrlLoadingWebViewClient extends WebViewClient {

    /**
     * The caller owns this dialog; this client only shows and hides it.
     */
    public final ProgressDialog progressDialog;

    public UrlLoadingWebViewClient(ProgressDialog progressDialog) {
        super();
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.progressDialog.isShowing()) {
        	this.progressDialog.dismiss();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favico) {
        super.onPageFinished(view, url);
        if (!this.progressDialog.isShowing()) {
        	this.progressDialog.show();
        }
    }

    /**
     * Every clicked link loads in this same WebView instead of another app. Returning false also
     * lets the WebView carry on with the navigation.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }

}
