/*
 * Shows one place's name, address and phone from the intent extras and wires the menu, back,
 * directions and call buttons. Every onResume builds a fresh Place from the extras, fills the text
 * views and sets the place's GeoPoint from the "x" and "y" extras. Any exception during that setup
 * is printed, and the steps after it are skipped. AppState.currentActivity is set to this screen
 * in both onResume and onPause. The progress dialog made in onResume is dismissed in onPause and
 * onDestroy, so those rely on onResume having reached it. showAlert builds a two-button dialog,
 * and the hardware back key calls popScreen instead of the default handling.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.route.Place;
import app.renvazo.kia.R;
import app.renvazo.kia.tabcontrol.TabBarActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.osmdroid.util.GeoPoint;

public class TravelMapDetails extends TabBarActivity {

	/**
	 * Rebuilt from the intent extras on every resume and cleared in onDestroy.
	 */
	Place place;
	private boolean loaded = false;
	private TextView nameView, addressView, phoneView;
	public ImageView headerImage, mapImage, markerImage;
	public ProgressDialog progressDialog;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutInflater.from(getParent()).inflate(R.layout.travel_map_details, null));
	}

	public void onResume() {
		super.onResume();
		
		/* run garbage collection before building the screen
		 * to reclaim memory usage
		 */
		System.gc();
		// Logged before the try block, so it is written even when the screen setup fails.
		DebugLog.logDebug(getApplicationContext(), "202");
		try {
			AppUtils.setAppLocale(this);
			AppState.currentActivity = this;
			// Reset on each resume, so a marker from an earlier pass is not reused.
			markerImage = null;
			
			nameView = (TextView) findViewById(R.id.textViewName);
			addressView = (TextView) findViewById(R.id.textViewAddress);
			phoneView = (TextView) findViewById(R.id.textViewPhone);
			// Uses the parent activity as the dialog's context; onPause and onDestroy dismiss it
			// if it is showing.
			progressDialog = new ProgressDialog(this.getParent());
			
			// A new Place on each resume means no field carries over from a previous pass; extras
			// missing from the bundle come from whatever AppUtils.getBundleString returns for
			// them.
			place = new Place();
			Bundle bundle = getIntent().getExtras();
			//set local var to whatever was passed in
			place.id = AppUtils.getBundleString(bundle, "id");
			place.name = AppUtils.getBundleString(bundle, "name");
			place.street = AppUtils.getBundleString(bundle, "street");
			place.city = AppUtils.getBundleString(bundle, "city");
			place.state = AppUtils.getBundleString(bundle, "state");
			place.zipCode = AppUtils.getBundleString(bundle, "zip");
			place.phone = AppUtils.getBundleString(bundle, "phone");
			place.propType = AppUtils.getBundleString(bundle, "propType");
			place.rating = AppUtils.getBundleString(bundle, "rating");
			place.price = AppUtils.getBundleString(bundle, "price");
			place.pClass = AppUtils.getBundleString(bundle, "pClass");
			place.provider = AppUtils.getBundleString(bundle, "provider");
			place.lev1 = AppUtils.getBundleString(bundle, "lev1");
			place.lev2 = AppUtils.getBundleString(bundle, "lev2");
			place.lev3 = AppUtils.getBundleString(bundle, "lev3");
			
			nameView.setText(place.name);
			// Street "Main St", city "Springfield", state "IL" and zip "62701" show as "Main
			// St,Springfield,IL 62701", with no space after the commas.
			addressView.setText(place.street+","+place.city+","+place.state+" "+place.zipCode);
			phoneView.setText(place.phone);		
			

			// The int constructor of osmdroid's GeoPoint takes millionths of a degree, with "x" as
			// the first argument. A non-numeric value throws NumberFormatException into the catch
			// below, so the buttons and tab icons are then never set up.
			GeoPoint point = new GeoPoint(
					Integer.parseInt(AppUtils.getBundleString(bundle, "x")), 
					Integer.parseInt(AppUtils.getBundleString(bundle, "y")));
			place.setPoint(point);

			ViewUtils.bindMenuButton(this, (ImageButton)findViewById(R.id.btnMenu));
			
			ImageButton backButton = (ImageButton)findViewById(R.id.btnBack);
			backButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.btn_back));
			backButton.setOnClickListener(new DetailsBackClickListener(this));
			
			Button button = (Button)findViewById(R.id.btnGetDirections);
			button.setText(getString(R.string.TXT_BTN_DIRECTIONS));
			button.setOnClickListener(new DetailsSelectClickListener(this));
			
			// clear the container
		       LinearLayout linearLayout = (LinearLayout) findViewById(R.id.container);  
		       // Emptied on every resume so child views from an earlier pass don't remain.
		       linearLayout.removeAllViews();
		      
			   Button btnPhone = (Button)findViewById(R.id.btnCall);
			   btnPhone.setText(getString(R.string.TXT_BTN_CALL));
			   // With an empty phone extra the call button is hidden, though it still gets its
			   // listener.
			   if (AppUtils.getBundleString(bundle, "phone").equalsIgnoreCase("")){
				   btnPhone.setVisibility(Button.GONE);
			   }
			   btnPhone.setOnClickListener(new CallClickListener(this));
			   
			AppUtils.updateTabIcons(this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs whether or not the setup above threw.
		System.gc();
	}

	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}
	
	public void onDestroy() {
		super.onDestroy();
		
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		
		headerImage = null;
		mapImage = null;
		place = null;
		progressDialog = null;
		System.gc();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// Keeps this screen registered as the current activity while it is paused.
		AppState.currentActivity = this;
	}
	
	/**
	 * titleText is the title and messageText the body. option1Label goes on the positive button with
	 * CancelDialogListener, and option2Label on the negative button with
	 * StartActivityDialogListener carrying startIntent.
	 */
	public final void showAlert(Activity activity, 
			String messageText, String titleText, String option1Label, String option2Label, 
			Intent startIntent){
		
		AlertDialog.Builder builder;

		builder = new AlertDialog.Builder(activity);
		// The message and title views take this activity as their context, while the builder uses
		// the activity passed in.
		TextView msg = new TextView(this);
		msg.setText(messageText);
		msg.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
		msg.setTextColor(Color.WHITE);
		msg.setTextSize(18);
		msg.setPadding(10, 0, 10, 10);
		builder.setView(msg);
		
		TextView title = new TextView(this);
		title.setText(titleText);
		title.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setPadding(0, 10, 0, 10);
		builder.setCustomTitle(title);
		builder.setPositiveButton(option1Label, new CancelDialogListener(this));
		builder.setNegativeButton(option2Label, new StartActivityDialogListener(this, startIntent, activity));

		builder.show();
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs and
        // popScreen decides what is shown next.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            this.popScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
