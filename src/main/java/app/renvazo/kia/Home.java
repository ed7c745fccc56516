/*
 * Provides the main menu: five buttons each hand off to their own listener class, and a "more"
 * button's icon depends on the schema version and language. On resume it re-initialises shared
 * AppState when that is not set up, starts GPS tracking with this activity as the listener, and
 * records the first sync time. It also rebuilds the views when the locale changed or the language
 * is French. Back stops tracking and returns result 2, and a child's result 2 also closes this
 * screen, so a chain of screens unwinds together.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.map.GpsTracker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Locale;

import org.osmdroid.util.GeoPoint;

public class Home extends Activity implements LocationListener {

	private Button roadsideButton;

	private Button dealerButton;

	private Button websiteButton;

	private Button coverageButton;

	private Button faqButton;

	private ImageView bottomCarImage;

	private Locale currentLocale;

	// Creates all of the views that will be used
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.initViews();


		// Captured after the views are built; onResume compares against it to notice a locale
		// change made while away.
		currentLocale = getResources().getConfiguration().locale;
	}

	private void initViews() {

		setContentView(R.layout.home);

		/** for shrinking image **/
		bottomCarImage = (ImageView) findViewById(R.id.imageView2_bottomCar);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int dw = displaymetrics.widthPixels;
		int dh = displaymetrics.heightPixels;
		float density = displaymetrics.density;
		// Converts pixels to density-independent units. For example, 1080x1920 at density 3.0
		// gives 360x640, a minimum of 360, so the car stays visible. 1600x2560 at density 2.0
		// gives 800x1280, a minimum of 800 > 480, so the image is hidden.
		float dwIn = dw / density;
		float dhIn = dh / density;

		float fMin = Math.min(dwIn, dhIn);

        if (fMin > 480) {
			bottomCarImage.setVisibility(View.INVISIBLE);
		}

		this.roadsideButton = (Button) findViewById(R.id.btnRoadsideAssistance);
        this.roadsideButton.setOnClickListener(new HomeRoadsideClickListener(this));

		this.dealerButton = (Button) findViewById(R.id.buttonFindADealer);
		this.dealerButton.setOnClickListener(new HomeTravelClickListener(this));

		this.websiteButton = (Button) findViewById(R.id.buttonVisitKiaWebsite);
		this.websiteButton.setOnClickListener(new HomeWebsiteClickListener(this));

		this.coverageButton = (Button) findViewById(R.id.buttonSummaryOfCoverage);
		this.coverageButton.setOnClickListener(new HomeCoverageClickListener(this));

		this.faqButton = (Button) findViewById(R.id.buttonFAQ);
		this.faqButton.setOnClickListener(new HomeFaqClickListener(this));

		ImageButton moreButton = (ImageButton) findViewById(R.id.imgBtnMore);
        // Under schema 2 the travel icon is used, in its English form only for "en"; any other
        // language gets the French form.
        if (AppConfig.schemaVersion == 2) {
        	if(AppState.language.equalsIgnoreCase("en")){
        		moreButton.setImageResource(R.drawable.selector_btnicon_travel_more);
        	} else {
        		moreButton.setImageResource(R.drawable.selector_btnicon_travel_more_fr);
        	}
        } else {
        	moreButton.setImageResource(R.drawable.selector_btnicon_more);
        }

        moreButton.setOnClickListener(new HomeMoreClickListener(this));

		DebugLog.logDebug(getApplicationContext(), "4");
	}

	@Override
	public void onResume() {
		super.onResume();	
		
		// The icon is reapplied on every resume because the language may have changed while
		// another screen was open.
		ImageButton moreButton = (ImageButton) findViewById(R.id.imgBtnMore);

        if (AppConfig.schemaVersion == 2) {
        	if(AppState.language.equalsIgnoreCase("en")){
        		moreButton.setImageResource(R.drawable.selector_btnicon_travel_more);
        	} else {
        		moreButton.setImageResource(R.drawable.selector_btnicon_travel_more_fr);
        	}
        } else {
        	moreButton.setImageResource(R.drawable.selector_btnicon_more);
        }
		
		
		// If any of these three is null, the shared state is not set up, and initAppState rebuilds
		// it before language is read further down.
		if (AppState.searchQuery == null || AppState.language == null || AppState.sessionStore == null) {
			Launch.initAppState(Home.this);
		}

		// Tracking restarts on every resume; only the back-key path below stops it.
		GpsTracker.startTracking(getApplicationContext(), this);
		
		/** Initialize the value for time tracking **/
		if (AppState.lastSyncTime == 0) {
			AppState.lastSyncTime = System.currentTimeMillis();
		}

		/** for comparison in case the user has changed the locale */
		Locale locale = getResources().getConfiguration().locale;
		if (!currentLocale.equals(locale)) {
			initViews();
			currentLocale = getResources().getConfiguration().locale;
		}

		// While the language is French, the French locale is forced and the views are rebuilt on
		// every resume, not only when it changes.
		if (AppState.language.equalsIgnoreCase("fr")) {
			Resources res = this.getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = new Locale("fr");
			res.updateConfiguration(conf, dm);

			initViews();
		}

		// Calls the garbage collector to free up memory.
		System.gc();

	}

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent intent){


         // Result code 2 from a child is passed on as this screen's own result 2, and this screen
         // finishes.
         if(resultCode == 2){
             this.setResult(2);
             this.finish();
         }

         super.onActivityResult(requestCode, resultCode, intent);
	}


	@Override
	public void onNewIntent(Intent intent){
		super.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int nKeyCode, KeyEvent event) {
		boolean ret = false;

		// The back key is consumed here: GPS stops, the refresh time is stored, result 2 is set
		// for the caller, and returning true skips the default key handling.
		if ((nKeyCode == KeyEvent.KEYCODE_BACK)) {
			GpsTracker.stop();
			AppState.lastRefreshTime = System.currentTimeMillis();


			this.setResult(2);
			this.finish();
			ret = true;
		} else
			ret = super.onKeyDown(nKeyCode, event);

		return ret;
	}

	@Override
	public void onBackPressed() {
		this.finish();
		
	}
	@Override
	public void onStop(){
		super.onStop();
	 }

	@Override
	public void onLocationChanged(Location location) {
		// Stores the latest fix both as a raw Location and as a map GeoPoint used as the search
		// point.
		AppState.lastLocation = location;
        AppState.searchPoint = new GeoPoint(location);
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	// Calls the garbage collector
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

}
