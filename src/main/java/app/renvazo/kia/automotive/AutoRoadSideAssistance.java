/*
 * Roadside-assistance screen whose layout is built in applyLocale, which onResume calls, so its
 * views and listeners are rebuilt each time the activity comes to the foreground. The layout
 * section with id linearLayoutRoadsideAssistance is removed when the tspRegistered preference is
 * true. validatePhoneNumber checks and stores the callback number, and startSearch runs
 * LocationSendTask on a new thread behind the progress dialog. Every dialog here shares one white,
 * centred text style and differs only in the listeners its buttons get. Back navigation can
 * restart Home on a cleared task.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.Home;
import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.route.Preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class AutoRoadSideAssistance extends ParentActivity {
	EditText phoneInput; // phone
	private LinearLayout sideAssistanceLayout;

	ProgressDialog progressDialog;

	JSONObject locationJson;
	ArrayList requestParams = new ArrayList();

	double latitude =  0.0;
	double longitude = 0.0;
	int bearing = 0;
	float speed = 0;
	float accuracy = 0;
	
	int resultCount = 0;
	int retryCount = 0;
	int attemptCount = 0;
	
	/**
	 * locationTask is public and holds a reference to this activity, so whoever runs it can reach
	 * this screen's fields.
	 */
	public Runnable locationTask = new RoadsideCallTask(this);
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No layout is set here: onResume, which follows onCreate in the activity lifecycle, calls
		// applyLocale, and that sets it.
		super.onCreate(savedInstanceState);	

	}
	
	@Override
	public final void applyLocale() {
		// setContentView replaces the whole view tree on every call, so each findViewById below
		// must run after it, and every listener is bound again on each resume.
		setContentView(R.layout.auto_roadside_main);	
		
		AppState.filterSettings.refresh();		

		sideAssistanceLayout = (LinearLayout) findViewById(R.id.linearLayoutRoadsideAssistance);

		// GONE removes the section from the layout rather than just hiding it, so registered users
		// see the remaining views close up.
		if (Preferences.getBoolean("tspRegistered")) {
			sideAssistanceLayout.setVisibility(View.GONE);
		} else {
			sideAssistanceLayout.setVisibility(View.VISIBLE);
		}
		
		phoneInput = (EditText)findViewById(R.id.editTextPhone);

		ImageButton menuButton = (ImageButton) findViewById(R.id.btnMenu);
		ViewUtils.bindMenuButton(this, menuButton);

		Button contButton = (Button) findViewById(R.id.btnContinue);
		contButton.setOnClickListener(new ProfileClickListener(this));
		
		ImageButton backButton = (ImageButton) findViewById(R.id.btnBack);
		ViewUtils.bindBackButton(this, backButton);
		
		Button callCAA = (Button) findViewById(R.id.btnCallCAA);
		callCAA.setOnClickListener(new CallClubClickListener(this));
		
		Button call911 = (Button) findViewById(R.id.btnCall911);
		call911.setOnClickListener(new Call911ClickListener(this));
		
		DebugLog.logDebug(getApplicationContext(), "100");
	}

	/**
	 * Trims the phone field in place, then validates it. On failure it shows a dialog and returns
	 * false without storing anything. On success it stores the trimmed number in
	 * filterSettings.callbackNumber.
	 */
	public final boolean validatePhoneNumber() {
    	phoneInput.setText(phoneInput.getText().toString().trim());
		if (!AppUtils.isValidPhoneNumber(phoneInput.getText().toString())) {
			String title = getString(R.string.TXT_TITLE_INVAID_CONTACT_NUMBER);
			String message = getString(R.string.MSG_INVAID_CONTACT_NUMBER);
			String close = getString(R.string.TXT_BTN_DISMISS);		
			try {
				// Failures while building or showing the dialog are caught, so an invalid number
				// still returns false below.
				AlertDialog.Builder	builder = new AlertDialog.Builder(this);
				
	    	    TextView text = new TextView(this);
	    	    text.setText(message);
	    	    text.setGravity(Gravity.CENTER_HORIZONTAL);
	            text.setTextColor(Color.WHITE);
	            text.setTextSize(18);
	            text.setPadding(10, 0, 10, 10);    	    
	            builder.setView(text);
	    	    
	    	    TextView title2 = new TextView(this);
	    	    title2.setText(title);            	    
	    	    title2.setGravity(Gravity.CENTER_HORIZONTAL);
	            title2.setTextColor(Color.WHITE);
	            title2.setTextSize(20);
	            title2.setPadding(0, 10, 0, 10);       
	            builder.setCustomTitle(title2);
			    
			    builder.setPositiveButton(close, new DialogDismissListener(this));
	    	    builder.show();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}
		
		AppState.filterSettings.callbackNumber = phoneInput.getText().toString();

		return true;
	}
	
	public final void startSearch() {
        // The dialog is shown only when it isn't already visible, so a repeat call doesn't show it
        // twice; the send then runs on a new thread and this method returns without waiting.
        if (!progressDialog.isShowing()) {
        	progressDialog.show();
        }

        try {
        	Thread thread = new Thread(new LocationSendTask(this));
        	thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	// <<<<< UTILS <<<<<< //
	public final void showAlertDialog(String title, String message, Activity activity, String proceed, String back) { 
	    // The builder uses the passed activity as its context, while the title and message views
	    // are created with this activity.
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    
	    TextView text = new TextView(this);
        text.setText(message);            
    	text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setPadding(10, 0, 10, 10); 		    
	    builder.setView(text);		    
	    
	    TextView title2 = new TextView(this);
	    title2.setText(title);            	    
    	title2.setGravity(Gravity.CENTER_HORIZONTAL);
        title2.setTextColor(Color.WHITE);
        title2.setTextSize(20);
        title2.setPadding(0, 10, 0, 10);    		    
	    builder.setCustomTitle(title2);
	    
	    builder.setPositiveButton(proceed, new RetryDialogListener(this));
	    builder.setNegativeButton(back, new ErrorDialogCancelListener(this));
	    builder.show();  
	}

	/**
	 * The intent is attached to the negative button through AssistanceIntentDialogListener, while
	 * the positive ok button gets DialogCancelListener.
	 */
	public final void showIntentDialog(Activity activity, String message, String title, String ok, String cancel, Intent myIntent) {   
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

	    TextView text = new TextView(this);
	    text.setText(message);            	    
	    text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setPadding(10, 0, 10, 10); 
        
	    builder.setView(text);		 
	    
	    TextView title2 = new TextView(this);
        title2.setText(title);            	    
	    title2.setGravity(Gravity.CENTER_HORIZONTAL);
        title2.setTextColor(Color.WHITE);
        title2.setTextSize(20);
        title2.setPadding(0, 10, 0, 10);    
        builder.setCustomTitle(title2);
	    
	    builder.setPositiveButton(ok, new DialogCancelListener(this));
	    builder.setNegativeButton(cancel, new AssistanceIntentDialogListener(this, myIntent, activity));
	    builder.show();        
	}

	/**
	 * Same style as showIntentDialog, but here the positive button starts myIntent through
	 * StartIntentListener and the negative one goes through ActivityHomeListener; both get the
	 * passed activity.
	 */
	public final void showCallDialog(Activity activity, String message, String title, String ok, String cancel, Intent myIntent) {   
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    
	    TextView text = new TextView(this);
	    text.setText(message);            	    
	    text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setPadding(10, 0, 10, 10);   
	    builder.setView(text);		    

	    TextView title2 = new TextView(this);
      	title2.setText(title);            	    
  	    title2.setGravity(Gravity.CENTER_HORIZONTAL);
        title2.setTextColor(Color.WHITE);
        title2.setTextSize(20);
        title2.setPadding(0, 10, 0, 10);  
        builder.setCustomTitle(title2);
        
	    builder.setPositiveButton(ok, new StartIntentListener(this, myIntent, activity));
	    builder.setNegativeButton(cancel, new ActivityHomeListener(this, activity));
	    builder.show();        
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		// Rebuilding on each resume also refreshes the filter settings and the
		// registration-dependent visibility.
		applyLocale();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Result code 2 from a child is passed up as this activity's own result before it
		// finishes, so a parent that makes the same check closes in turn.
		if (resultCode == 2) {
			setResult(2); 
			finish();
		}		
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// With no extras, back just finishes. With a fromMenu extra equal to "clear" in any case,
		// Home is started before this screen finishes.
		Bundle bundle = getIntent().getExtras();
		
		if (bundle != null) {
			String fromMenu = bundle.getString("fromMenu");
			if (fromMenu.equalsIgnoreCase( "clear")) {			
				Intent myIntent = new Intent().setClass(this, Home.class);
				// CLEAR_TOP removes the activities above an existing Home instance instead of
				// stacking a new Home on top.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 	
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(myIntent);
			}
		}
		
		finish();
	}
}
