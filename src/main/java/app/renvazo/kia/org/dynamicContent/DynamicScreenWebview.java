/*
 * Activity that shows a web page whose address comes from the launching intent's "url" extra.
 * onCreate builds a loading dialog, hands it to UrlLoadingWebViewClient, enables JavaScript and
 * zoom, and loads the page only when a network is available, otherwise showing a styled alert.
 * Back handling, from the on-screen button or the hardware key, walks the WebView's history first
 * and only then closes the screen. The public webView field is what the helper listeners in this
 * package act on.
 */
package app.renvazo.kia.org.dynamicContent;

import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.org.webview.UrlLoadingWebViewClient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * A Webview presenter - for displaying a page pulled from the web. Aka dynamic content.
 * 
 */
public class DynamicScreenWebview extends Activity {

	public WebView webView;
	public WebViewClient webViewClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//For hiding the title of the app's activity...
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dynamic_screen_webview);

		final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getString(R.string.TXT_LBL_LOADING));
        progressDialog.setIndeterminate(true);
        // Cancelling the dialog, for example with the back key, stops the page load.
        progressDialog.setOnCancelListener(new StopLoadingOnCancelListener(this));

		// The client shows the dialog on page start, dismisses it on finish, and keeps clicked
		// links inside this WebView.
		webViewClient = new UrlLoadingWebViewClient(progressDialog);

		webView = (WebView)findViewById(R.id.webView);
		try {

			Bundle b = getIntent().getExtras();
			String url = AppUtils.getBundleString(b, "url");


			WebSettings webSettings = webView.getSettings();
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			// Set before loadUrl so the first page's start and finish callbacks already reach the
			// progress dialog.
			webView.setWebViewClient(webViewClient);

			// check for an internet connection...
			if ((NetworkUtils.isNetworkAvailable(getApplicationContext())) == true) {
				webView.loadUrl(url);
			} else {
				String title = getString(R.string.TXT_TITLE_ERROR);
				String messageText = getString(R.string.MSG_INTERNET_NOT_AVAILABLE);
				String btn = getString(R.string.TXT_BTN_DISMISS);
				// Failures while building the alert are logged and swallowed, so the buttons below
				// still get bound.
				try {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

					// Create text view
					TextView alert_message = new TextView(this);
					alert_message.setText(messageText);
					alert_message.setGravity(Gravity.CENTER_HORIZONTAL);
					alert_message.setTextColor(Color.WHITE);
					alert_message.setTextSize(18);
					alert_message.setPadding(10, 0, 10, 10);
					// Add to builder
					alertBuilder.setView(alert_message);

					// add title to builder
					TextView title_text = new TextView(this);
					title_text.setText(title);
					title_text.setGravity(Gravity.CENTER_HORIZONTAL);
					title_text.setTextColor(Color.WHITE); // colour
					title_text.setTextSize(20); // size
					// text 10px high from top
					title_text.setPadding(0, 10, 0, 10);
					// Add to builder
					alertBuilder.setCustomTitle(title_text);

					alertBuilder.setPositiveButton(btn, new DismissClickListener(this));
					alertBuilder.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			// Bound inside the outer try after the load or alert, so an exception earlier in
			// onCreate leaves both buttons without listeners.
			final ImageButton btnBack = (ImageButton)findViewById(R.id.btnBack);
			btnBack.setFocusable(true);
			btnBack.setOnClickListener(new BackClickListener(this));

			final ImageButton btnMenu = (ImageButton)this.findViewById(R.id.btnMenu);
			ViewUtils.bindMenuButton(this, btnMenu);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean consumed;
		// Back with history goes back one page and consumes the key. Other keys get default
		// handling. Back without history closes the screen as BackClickListener does, then still
		// passes the key to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			consumed = true;
		} else if (keyCode != KeyEvent.KEYCODE_BACK) {
			consumed = super.onKeyDown(keyCode, event);
		} else {

			// check if this screen was opened from within menu...
			// If yes, on back, open top level, else open previous screen...
			Bundle b = getIntent().getExtras();
			if (b != null && b.getString("fromMenu") != null
					&& b.getString("fromMenu").equalsIgnoreCase("clear")) {
				Intent intent = new Intent().setClass(this, Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			finish();

			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

}
