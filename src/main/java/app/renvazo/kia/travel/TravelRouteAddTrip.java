/*
 * Lets the user name and save a trip between the origin and destination held in AppState's cached
 * map state. onResume binds the menu, back and save buttons. Only on the first pass that reaches
 * the save button does it prefill the title field and attach a TripNameTextWatcher. The on-screen
 * back button goes through AddTripConfirmClickListener, while the hardware back key calls
 * popScreen directly. showAlert shows a message dialog with a single button wired to
 * AddTripDialogDismissListener.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import app.renvazo.kia.R;
import app.renvazo.kia.tabcontrol.TabBarActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class TravelRouteAddTrip extends TabBarActivity {

	/**
	 * Stays null until a resume gets through the title step, which makes it the marker for the
	 * first pass.
	 */
	Button saveButton;
	String tripTitle = "";
	ProgressDialog progressDialog;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutInflater.from(getParent()).inflate(R.layout.travel_add_trip, null));
		
				
	}

	public void onResume() {
		super.onResume();

		try {
					
			AppUtils.setAppLocale(this);
			AppState.currentActivity = this;
				
			// Created again on each resume with the parent activity as context.
			progressDialog = new ProgressDialog(this.getParent());
			progressDialog.setMessage(getString(R.string.TXT_STR_LOADING));

			ViewUtils.bindMenuButton(this, (ImageButton)findViewById(R.id.btnMenu));
			
			ImageButton backButton = (ImageButton)findViewById(R.id.btnBack);
			backButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.btn_back));
			// Unlike the hardware back key, this button does not pop the screen itself; that is
			// left to AddTripConfirmClickListener.
			backButton.setOnClickListener(new AddTripConfirmClickListener(this));

			//default the trip title from the cached map state's origin and destination
			EditText editText = (EditText)findViewById(R.id.txtTripTitle);
			// Origin "Hotel" on "Main St" and destination "Airport" on "Route 1" give "Hotel Main
			// St to Airport Route 1". Origin and destination must both be set; otherwise the
			// exception skips the save button setup. Only the first resume (saveButton is bound
			// below) sets the title and its watcher, so a title typed before leaving is kept.
			if (saveButton == null) {
				editText.setText(AppState.getCachedMapState().fromPoint.getDisplayName()+" "+AppState.getCachedMapState().fromPoint.street+
						" to "+ AppState.getCachedMapState().toPoint.getDisplayName() + " " + AppState.getCachedMapState().toPoint.street);
				editText.addTextChangedListener(new TripNameTextWatcher(this, editText));
			}
			
			
			// Binding saveButton here is what ends the first pass. If the title step above throws,
			// saveButton stays null, and the next resume tries to prefill the title again.
			saveButton = (Button)findViewById(R.id.btnSaveTrip);
			saveButton.setText(getString(R.string.TXT_BTN_SAVE));
			// Receives the same EditText that the watcher observes.
			saveButton.setOnClickListener(new AddTripSubmitClickListener(this, editText));
					
			AppUtils.updateTabIcons(this);
			
			TextView txtTrips = (TextView)findViewById(R.id.txtTripTitleLabel);
			txtTrips.setText(getString(R.string.TXT_LBL_TRIP));	
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		
		// Outside the try block, so it is logged even when the setup throws.
		DebugLog.logDebug(getApplicationContext(), "207");
	}
	/**
	 * Shows msg in a white centered view with one positive button labelled buttonText. Any
	 * exception while building or showing the dialog is printed and not passed on.
	 */
	public final void showAlert(String msg, Activity activity, String buttonText){

		try {

			AlertDialog.Builder builder;

			builder = new AlertDialog.Builder(activity);
			TextView txtMsg = new TextView(this);
			txtMsg.setText(msg);
			txtMsg.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			txtMsg.setTextColor(Color.WHITE);
			txtMsg.setTextSize(18);
			txtMsg.setPadding(10, 0, 10, 10);
			builder.setView(txtMsg);
			builder.setPositiveButton(buttonText, new AddTripDialogDismissListener(this));

			builder.show();
			

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	public void onDestroy() {
		super.onDestroy();

		tripTitle = null;
		progressDialog = null;
		System.gc();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and calls popScreen, bypassing the confirm listener bound to the
        // on-screen back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            this.popScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
