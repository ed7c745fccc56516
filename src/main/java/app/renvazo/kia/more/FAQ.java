/*
 * FAQ screen that shows a web page in a WebView. applyLocale builds an indeterminate progress
 * dialog for LoadingWebViewClient, turns on JavaScript, and binds the back and menu buttons.
 * Without a network it shows an alert; with one it loads AppConfig.faqUrl filled with the language
 * code and tracking ID. Back first steps through web history before leaving the screen.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.Home;
import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.org.webview.LoadingWebViewClient;
import app.renvazo.kia.net.NetworkUtils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

public class FAQ extends ParentActivity {
	/**
	 * Null until applyLocale runs, yet onKeyDown reads it for the back key.
	 */
	public WebView webView;
	public WebViewClient webViewClient;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void applyLocale() {
		/** Inflate the layout for this screen */
		setContentView(R.layout.faq);
		// The dialog is not shown here; it is passed to LoadingWebViewClient, and
		// FaqCancelListener handles its cancel.
		ProgressDialog pd;
		pd = new ProgressDialog(this);
		pd.setMessage(this.getString(R.string.TXT_LBL_LOADING));
		pd.setIndeterminate(true);
		pd.setOnCancelListener(new FaqCancelListener(this));
		webViewClient = new LoadingWebViewClient(pd);

		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(webViewClient);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);

		ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setFocusable(true);		
		btnBack.setOnClickListener(new FaqBackClickListener(this));

		ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));

		/* Log Page Info */
		DebugLog.logDebug(getApplicationContext(), "503");		
		// Without a network no load starts, so the web view stays empty behind the alert.
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {

			String title = getString(R.string.TXT_TITLE_ERROR);
			String message = getString(R.string.MSG_INTERNET_NOT_AVAILABLE);
			String buttonLabel = getString(R.string.TXT_BTN_DISMISS);
			// Any exception while building or showing the alert is printed and dropped, leaving
			// the screen with no message.
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				TextView msg = new TextView(this);
				msg.setText(message);
				msg.setGravity(Gravity.CENTER_HORIZONTAL);
				msg.setTextColor(Color.WHITE);
				msg.setTextSize(18);
				msg.setPadding(10, 0, 10, 10);
				builder.setView(msg);

				TextView t = new TextView(this);
				t.setText(title);
				t.setGravity(Gravity.CENTER_HORIZONTAL);
				t.setTextColor(Color.WHITE);
				t.setTextSize(20);
				t.setPadding(0, 10, 0, 10);
				builder.setCustomTitle(t);
			
				builder.setPositiveButton(buttonLabel,new FaqDismissListener(this));				

				builder.show();

			} catch (Exception e) {
				e.printStackTrace();

			}
		} else {
			// Every {0} in faqUrl becomes the language code, and trackingID is appended after &,
			// so the configured URL must already contain a query part.
			webView.loadUrl(AppConfig.faqUrl.replace("{0}",AppUtils.getLanguageCode(this))+"&trackingID="+AppState.prefs.getString("trackingID"));

		}
	

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// History is checked first, so back walks through the pages visited and leaves only when
		// none remain.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

			webView.goBack();
			return true;

		}

		// Back with no page history left closes the screen. When the screen was opened with
		// fromMenu set to clear, leaving it goes to Home with the screens above cleared.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		Intent extras = getIntent();

		Bundle b = extras.getExtras();
		if(null!=b){
			if(b.getString("fromMenu").equalsIgnoreCase("clear")){

				final Intent intent = new Intent().setClass(this,Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		}

		finish();
		}
		// Also runs after finish(), so the superclass still receives the back key.
		return super.onKeyDown(keyCode, event);
	}
}
