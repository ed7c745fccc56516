/*
 * Shows the chosen start and destination of a trip and lets the user pick either end, save the
 * route, start it or begin a new trip; it also builds numbered step rows for a directions list.
 * Nearly all the work happens in onResume. It binds views and click listeners, consumes any place
 * handed over through AppState, and fills the from/to texts from the cached map state. It then
 * sets the distance label and the Save button and starts a RouteFetchTask thread. Shared state
 * lives in static AppState fields, and the public view fields and progressDialog are left for the
 * listeners and the task, which all receive this activity.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.tabcontrol.TabBarActivity;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import app.renvazo.kia.net.NetworkUtils;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.service.AppHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TravelDirection extends TabBarActivity {
   //common
    private Button saveButton, startButton;
   //loader
    public ProgressDialog progressDialog;
   //Views
    public TextView fromTitle, fromDetails, toTitle, toDetails, distanceLeft, distanceText;
    
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with the parent activity as context; onResume depends on this content being
		// set, because every findViewById there reads from it.
		View newView = LayoutInflater.from(getParent()).inflate(R.layout.travel_directions, null); 
		setContentView(newView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Setup errors are only printed. The second try block still runs, and any view left null
		// here makes it throw and stop at that point.
		try {
			AppUtils.setAppLocale(this);
			AppState.currentActivity = this;
			// A new loader is created on every resume and replaces the previous one; onDestroy
			// only dismisses the one held last.
			progressDialog = new ProgressDialog(getParent());
			ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));
			
			ImageButton backbtn = (ImageButton) findViewById(R.id.btnBack);
			backbtn.setOnClickListener(new TravelDirectionBackListener(this));
	
			// The offline dialog does not stop setup; the views and listeners below are still
			// bound.
			if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				showErrorDialog(getString(R.string.TXT_TITLE_ERROR), getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this, getString(R.string.TXT_BTN_DISMISS));
			}
	
			//Views
			fromTitle = (TextView)findViewById(R.id.txtFromTitle);
	        fromDetails = (TextView)findViewById(R.id.txtFromDetails);
	        toTitle = (TextView)findViewById(R.id.txtToTitle);
	        toDetails = (TextView)findViewById(R.id.txtToDetails);
	        distanceLeft = (TextView)findViewById(R.id.distanceLeft);
	        distanceText = (TextView)findViewById(R.id.text);
	        
	        //FROM & TO
	        LinearLayout fromFrame = (LinearLayout)findViewById(R.id.linearFrom);
	        fromFrame.setOnClickListener(new DirectionFromClickListener(this));
	        
	        LinearLayout toFrame = (LinearLayout)findViewById(R.id.linearTo);
	        toFrame.setOnClickListener(new SearchToListener(this));
	       
	        //Other views
	        saveButton = (Button)findViewById(R.id.btnSave);
	        saveButton.setText(getString(R.string.TXT_BTN_SAVE));
	        saveButton.setOnClickListener(new ValidateRouteListener(this));
	        
	        startButton = (Button)findViewById(R.id.btnStartTrip);
	        startButton.setText(getString(R.string.TXT_BTN_START_ROUTE));
	        startButton.setOnClickListener(new RouteMainClickListener(this));
	        
	        Button editButton = (Button)findViewById(R.id.btnEdit);
	        editButton.setText(getString(R.string.TXT_BTN_EDIT));
	        editButton.setOnClickListener(new NewTripClickListener(this));
	        
	        AppUtils.getCategoryIcon(this);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	
		try {
			// A place picked on another screen is consumed once. In FROM (TO) mode it becomes the
			// cached start (destination), the default search bounds move to it, and the slot is cleared so a
			// later resume does not apply it again.
			if (AppState.currentCriteria()!=null) {
				Place p = AppState.currentCriteria();
				if (p!=null) {
	
					// A route mode other than FROM or TO still moves the default bounds and clears
					// the slot, but leaves both cached points unchanged.
					if (AppState.getRouteMode().equals("FROM")) AppState.getCachedMapState().fromPoint = p;
					else if (AppState.getRouteMode().equals("TO")) AppState.getCachedMapState().toPoint = p;
					AppState.defaultCriteria.setBounds(p.getBounds());
					
					AppState.setCurrentCriteria(null);
				}
			}
	
			String fromAddressTitleStr = "";
			String toAddressTitleStr = "";
			String fromTxt = "";
			String toTxt = "";
			
			// With GPS on, any cached start shows its name and details. With GPS off, a start
			// named "Current Location" or "Emplacement Actual" (compared ignoring case) falls back
			// to the placeholder string with empty details, as a missing start does. Example: GPS
			// off and a start named "current location" gives the placeholder title and an empty
			// details line.
			if (AppState.getCachedMapState().fromPoint!=null && AppUtils.isGpsEnabled(this)) {
	    	fromTxt = AppState.getCachedMapState().fromPoint.getDisplayName();
	    	fromAddressTitleStr = AppState.getCachedMapState().fromPoint.getDetails();
	    } else if (AppState.getCachedMapState().fromPoint!=null && !AppUtils.isGpsEnabled(this)) {
	    	if (AppState.getCachedMapState().fromPoint.getDisplayName().equalsIgnoreCase("Current Location") || AppState.getCachedMapState().fromPoint.getDisplayName().equalsIgnoreCase("Emplacement Actual")) {
	    		fromTxt = getString(R.string.TXT_STR_ADDRESS_CITY_PROVINCE);
	    		fromAddressTitleStr = "";
	    	} else {
	    		fromTxt = AppState.getCachedMapState().fromPoint.getDisplayName();
	    		fromAddressTitleStr = AppState.getCachedMapState().fromPoint.getDetails();
	    	}
	    } else {
	    	fromTxt = getString(R.string.TXT_STR_ADDRESS_CITY_PROVINCE);
	    	fromAddressTitleStr = "";
	    }
	    
	    // The destination label does not depend on GPS; only a missing destination falls back to
	    // the placeholder.
	    if (AppState.getCachedMapState().toPoint!=null) {
	    	toTxt = AppState.getCachedMapState().toPoint.getDisplayName();
	    	toAddressTitleStr = AppState.getCachedMapState().toPoint.getDetails();
	    } else {
	    	toTxt = getString(R.string.TXT_STR_ADDRESS_CITY_PROVINCE);
	    	toAddressTitleStr = "";
	    }
	
	    	fromTitle.setText(fromTxt);
	        fromDetails.setText(fromAddressTitleStr);
	        
	        toTitle.setText(toTxt);
	        toDetails.setText(toAddressTitleStr);
	        
	        // The remaining-distance text is cleared whenever either end is missing, so an old
	        // value is not left on screen.
	        if (AppState.getCachedMapState().fromPoint==null || AppState.getCachedMapState().toPoint==null) distanceLeft.setText("");
	    if (AppState.getCachedMapState()==null) distanceText.setVisibility(android.view.View.INVISIBLE);
	    // The distance label is visible only when both ends are set and their place ids differ
	    // under ==. INVISIBLE keeps its layout space in every other case.
	    if (AppState.getCachedMapState().fromPoint==null) distanceText.setVisibility(android.view.View.INVISIBLE);
	    else if (AppState.getCachedMapState().toPoint==null) distanceText.setVisibility(android.view.View.INVISIBLE);
	    else if (AppState.getCachedMapState().fromPoint.getPlaceId()==AppState.getCachedMapState().toPoint.getPlaceId()) distanceText.setVisibility(android.view.View.INVISIBLE);
	    else distanceText.setVisibility(android.view.View.VISIBLE);
	
	    // Save is re-enabled on every resume and then disabled when AppHelper.findRouteIndex
	    // returns anything but -1 for the cached state.
	    saveButton.setEnabled(true);
		if (AppHelper.findRouteIndex(AppState.getCachedMapState()) != -1) {
			   saveButton.setEnabled(false);
		}
		
	    // A fresh RouteFetchTask thread starts on every resume, after all the fields above have
	    // been assigned.
	    Thread t = new Thread(new RouteFetchTask(this));
	    t.start();
		
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		DebugLog.logDebug(getApplicationContext(), "204");
	}

	public void onLowMemory() {
		super.onLowMemory();
		// Only requests a garbage collection; the runtime may ignore it.
		System.gc();
	}

	public void onPause() {
		super.onPause();
		System.gc();
	}

	public void onDestroy() {
		super.onDestroy();
		
		// Clearing the view fields drops this activity's references to them once it is destroyed.
		fromTitle = null;
		fromDetails = null;
		toTitle = null;
		toDetails = null;
		saveButton = null;
		startButton = null;
		try {
			// Inside try, so a failed dismiss is only printed.
			if (progressDialog.isShowing()) progressDialog.dismiss();
			progressDialog = null;
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes this screen and reports the key as handled; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Method for creating table cells.
	 * @param stepNumber position of the step in the list
	 * @param stepDescription text of the step
	 * @param last whether this is the last cell
	 * @return the cell layout
	 */
	public final LinearLayout createCell(int stepNumber, String stepDescription, boolean last) {
	    LinearLayout cell = (LinearLayout) getLayoutInflater().inflate(R.layout.table_cell_travel_directions, null);
	    // Each cell gets its own StepClickListener holding its step number, so a tap tells which
	    // step was chosen.
	    cell.setOnClickListener(new StepClickListener(this, stepNumber));
		cell.setFocusable(true);
	
		// A one-cell list gets bg_round, and step 1 gets the rounded-first shape. The last cell is
		// grey when even, and middle cells alternate between list_2 on even steps and list_1 on
		// odd steps. Example for four steps: 1 bg_round_first, 2 bg_travel_directions_list_2, 3
		// bg_travel_directions_list_1, 4 bg_round_last_grey.
		if (stepNumber==1 && last) cell.setBackgroundResource(R.drawable.bg_round); 
		else if (stepNumber==1) cell.setBackgroundResource(R.drawable.bg_round_first); 
		else if (last && stepNumber%2==0) cell.setBackgroundResource(R.drawable.bg_round_last_grey); 
		else if (last && stepNumber%2!=0) cell.setBackgroundResource(R.drawable.bg_round_last); 
		else if (stepNumber%2==0) cell.setBackgroundResource(R.drawable.bg_travel_directions_list_2); 
		else cell.setBackgroundResource(R.drawable.bg_travel_directions_list_1); 
	
		TextView stepNumberTextView = (TextView)cell.findViewById(R.id.textPosition);
		// If the inflated layout lacks one of these views, that part is skipped instead of
		// throwing.
		if (stepNumberTextView!=null) {
			stepNumberTextView.setText(String.valueOf(stepNumber));
			stepNumberTextView.setTextColor(cell.getContext().getResources().getColor(R.color.black));
		}
		
		TextView textView = (TextView)cell.findViewById(R.id.text);
		if (textView!=null) {
			textView.setText(stepDescription);
			textView.setTextColor(cell.getContext().getResources().getColor(R.color.black));
	    }
		
		ImageView arrow = (ImageView) cell.findViewById(R.id.table_arrow);
		// INVISIBLE hides the arrow but keeps its space in the row.
		if (arrow != null) arrow.setVisibility(View.INVISIBLE);
	
	    return cell;
	}
	 
	public final void showErrorDialog(String title, String errorMessage, Activity activity, String buttonsText) {
		try {
			// The builder uses the given activity, while the text views use this one as context.
			// Title and message are both custom white TextViews instead of the stock ones.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			TextView errorTextView = new TextView(this);
			errorTextView.setText(errorMessage);
			errorTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			errorTextView.setTextColor(Color.WHITE);
			errorTextView.setTextSize(18);
			errorTextView.setPadding(10, 0, 10, 10);
			builder.setView(errorTextView);
			
			TextView textView = new TextView(this);
			textView.setText(title); //"ERROR"
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(20);
			textView.setPadding(0, 10, 0, 10);

			builder.setCustomTitle(textView);

			// The single positive button uses DirectionDialogDismissListener with this activity;
			// any failure while building or showing is only printed.
			builder.setPositiveButton(buttonsText, new DirectionDialogDismissListener(this)); //"Dismiss"
			
			builder.show();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
