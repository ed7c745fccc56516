/*
 * Shows a coverage summary screen for the saved vehicles. Each resume re-inflates the layout,
 * rebinds the menu-bar buttons and text views, and fills a spinner with vehicle nicknames read
 * from Preferences. With no vehicles saved, a dialog offers to add one through
 * CoverageSummaryMoreInfoListener. With exactly one, the spinner is locked and the details come
 * straight from AppState. Selection changes go to VinSelectionListener, and requestSummary keeps a
 * blocking progress dialog up while CoverageSummaryFetchTask runs on its own thread.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.route.Preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class CoverageSummary extends ParentActivity{
	
	private Spinner vehicleSpinner;
	/**
	 * Holds nicknames by position: index i comes from key "strSavedVinNickname" + (i + 1), so
	 * spinner position 0 matches key suffix 1.
	 */
	private ArrayList vehicleNames;

	/**
	 * Taken from AppState when the activity is constructed, and taken again in onResume when
	 * exactly one vehicle is saved.
	 */
	String currentVin = AppState.getSavedVinNum();
	/**
	 * Created in onResume, so requestSummary must not run before the first resume.
	 */
	ProgressDialog progressDialog;

	JSONObject summaryJson;

	TextView baseStartDateView;

	TextView baseEndDateView;
	TextView baseMileageView;
	TextView extendedStartDateView;
	TextView extendedEndDateView;
	TextView extendedMileageView;
	TextView vinView;
	TextView yearView;
	TextView makeView;
	TextView modelView;

	TextView colorView;

	LinearLayout containerLayout;

	String vinNumber;
	ArrayList pendingItems = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		     super.onCreate(savedInstanceState);
		     
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResume() {
		super.onResume();

		// The layout is set here rather than in onCreate, so every resume builds a new view tree.
		// All view fields below are fetched again, and the new spinner starts at its first item.
		setContentView(R.layout.coverage_summary);
		
		
		
		//menu bar stuff

		ImageButton mainMenuBackButton = (ImageButton) findViewById(R.id.btnBack);
		ViewUtils.bindBackButton(CoverageSummary.this, mainMenuBackButton);

		ImageButton menuButton = (ImageButton) findViewById(R.id.btnMenu);
        ViewUtils.bindMenuButton(this, menuButton);


		// Not cancelable, so the back key does not close it; only code that dismisses it does.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.TXT_REQUESTING));	

		baseStartDateView = (TextView) findViewById(R.id.textViewBaseStartDate);
		baseEndDateView = (TextView) findViewById(R.id.textViewBaseEndDate);
		baseMileageView = (TextView) findViewById(R.id.textViewBaseMileage);

		extendedStartDateView = (TextView) findViewById(R.id.textViewExtendedStartDate);
		extendedEndDateView = (TextView) findViewById(R.id.textViewExtendedEndDate);
		extendedMileageView = (TextView) findViewById(R.id.textViewExtendedMileage);

		vinView = (TextView) findViewById(R.id.textViewVin);
		yearView = (TextView) findViewById(R.id.textViewYear);
		makeView = (TextView) findViewById(R.id.textViewMake);
		modelView = (TextView) findViewById(R.id.textViewModel);

		colorView = (TextView) findViewById(R.id.textViewColor);



		containerLayout = (LinearLayout) findViewById(R.id.linearLayoutContainer);

		vehicleSpinner = (Spinner) findViewById(R.id.spinnerVehicleName);
		vehicleNames = new ArrayList();

		// Reads nicknames for keys 1 through the count; for example, a count of 2 reads
		// strSavedVinNickname1 and strSavedVinNickname2. A count of 0 or -1 skips the loop and
		// leaves the list empty.
		for(int i = 0; i < Preferences.getInt("numSavedVinNums"); i++) {
			vehicleNames.add(Preferences.getString("strSavedVinNickname"+(i+1)));
		}

		// With no saved vehicles, the spinner is disabled and a prompt is shown. The positive
		// button carries the "no" label and only closes the dialog. The negative button carries
		// the "yes" label and goes to CoverageSummaryMoreInfoListener.
		if(vehicleNames.isEmpty()){
			vehicleSpinner.setEnabled(false);
			String message = getString(R.string.MSG_NO_VEHICLE_FOUND);
			String title = getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED);
			String ok = getString(R.string.TXT_BTN_NO);
			String add = getString(R.string.TXT_BTN_YES);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			TextView msgView = new TextView(this);
	        msgView.setText(message);
	        msgView.setGravity(Gravity.CENTER_HORIZONTAL);
			msgView.setTextColor(Color.WHITE);
			msgView.setTextSize(18);
	        msgView.setPadding(10, 0, 10, 10);
	        builder.setView(msgView);

			TextView customTitleView = new TextView(this);
	        customTitleView.setText(title);
	        customTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
			customTitleView.setTextColor(Color.WHITE);
			customTitleView.setTextSize(20);
	        customTitleView.setPadding(0, 10, 0, 10);
	        builder.setCustomTitle(customTitleView);

	        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});

	        builder.setNegativeButton(add, new CoverageSummaryMoreInfoListener(CoverageSummary.this, CoverageSummary.this) );
			
			builder.show();
		}

		// The adapter is attached even when the list is empty, leaving a spinner with no items
		// that stays disabled.
		ArrayAdapter<ArrayList> adapter = new ArrayAdapter<ArrayList> (this, R.layout.spinner_center_header, vehicleNames);
	  	adapter.setDropDownViewResource(R.layout.spinner_center_item);
	  	vehicleSpinner.setAdapter(adapter);
	  	
	  	// The listener receives this activity, so it can act on this screen when the chosen
	  	// vehicle changes.
	  	vehicleSpinner.setOnItemSelectedListener(new VinSelectionListener(this));


	  	// For a single vehicle, the spinner is fixed on its only item and the labels come from the
	  	// AppState saved-vehicle getters. With two or more vehicles, no labels are filled here.
	  	if (Preferences.getInt("numSavedVinNums") == 1) {
	  		vehicleSpinner.setSelection(0);
			vehicleSpinner.setEnabled(false);
			currentVin = AppState.getSavedVinNum();

			vinView.setText(AppState.getSavedVinNum());
			yearView.setText(AppState.getSavedVehicleYear());
	  		makeView.setText(AppState.getSavedVehicleMake());
	  		modelView.setText(AppState.getSavedVehicleModel());

			colorView.setText(AppState.getSavedVehicleColor());
	  	}

		DebugLog.logDebug(getApplicationContext(), "400");

	}

	/**
	 * The dialog is shown only if it is not already up, so repeated calls do not stack it. Each
	 * call still starts a new fetch thread that is handed this activity.
	 */
	public final void requestSummary(){
		if(!progressDialog.isShowing())
			progressDialog.show();
		new Thread(new CoverageSummaryFetchTask(CoverageSummary.this)).start();
	}

	/**
	 * The builder uses the passed activity as its context, while both text views are created with
	 * this activity's context. The single button only closes the dialog.
	 */
	public void showInfoDialog(String msg, String title, Activity acti, String btnText){
		final Activity activity = acti;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		TextView msgView = new TextView(this);
        msgView.setText(msg);
        msgView.setGravity(Gravity.CENTER_HORIZONTAL);
		msgView.setTextColor(Color.WHITE);
		msgView.setTextSize(18);
        msgView.setPadding(10, 0, 10, 10);
        builder.setView(msgView);

		TextView customTitleView = new TextView(this);
        customTitleView.setText(title);
        customTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
		customTitleView.setTextColor(Color.WHITE);
		customTitleView.setTextSize(20);
        customTitleView.setPadding(0, 10, 0, 10);
        builder.setCustomTitle(customTitleView);

        builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.show();
	}
	
	/**
	 * When the launching intent carries fromMenu equal to "clear" in any case, Home is started
	 * with CLEAR_TOP and NEW_TASK, which removes screens stacked above an existing Home. This
	 * screen finishes on every path.
	 */
	@Override
	public void onBackPressed(){
		Bundle b = getIntent().getExtras();
		
		if (b != null){
			String fromMenu = b.getString("fromMenu");

			if(fromMenu.equalsIgnoreCase("clear")){
				Intent goHome = new Intent().setClass(this, Home.class);
				goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				goHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(goHome);
			}
		}
		
		this.finish();
	}	

}
