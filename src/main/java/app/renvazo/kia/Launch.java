/*
 * Runs the splash screen. Under schema 2 it swaps the platform default typefaces for bundled
 * fonts. It then initialises shared AppState, starts a background tracking-id task, chooses the
 * next screen from saved preferences, and starts LaunchTimer with this activity. initAppState is
 * public and static so Home and ParentActivity can run it again when the shared state is not set
 * up.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.MapMarkerType;
import a.renvazo.kia.route.Preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.Locale;

public class Launch extends Activity {
	/**
	 * Assigned on every path of onCreate before LaunchTimer is created.
	 */
	Intent nextIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.launch_screen);
		
		if (AppConfig.schemaVersion == 2) {

			try {
				Typeface bold = Typeface.createFromAsset(this.getAssets(), "AudiTypeV01-Bold.otf");
				Typeface boldExtended = Typeface.createFromAsset(this.getAssets(), "AudiTypeV01-ExtendedNormal.otf");
				Typeface regularExtended = Typeface.createFromAsset(this.getAssets(), "AudiTypeV01-ExtendedBold.otf");
				Typeface regular = Typeface.createFromAsset(this.getAssets(), "AudiTypeV01-Normal.otf");
				

				// Reflection overwrites Typeface's static defaults, so views using the default or
				// default-bold face pick up the bundled fonts. The sDefaults array receives four
				// faces in the order regular, bold, bold-extended slot, regular-extended slot.
				Field DEFAULT = Typeface.class.getDeclaredField("DEFAULT");
				DEFAULT.setAccessible(true);
				DEFAULT.set(null, regular);

				Field DEFAULT_BOLD = Typeface.class.getDeclaredField("DEFAULT_BOLD");
				DEFAULT_BOLD.setAccessible(true);
				DEFAULT_BOLD.set(null, bold);

				Field sDefaults = Typeface.class.getDeclaredField("sDefaults");
				sDefaults.setAccessible(true);
				sDefaults.set(null, new Typeface[]{regular, bold, boldExtended, regularExtended});
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
			} catch (Throwable e) {}
		}

		initAppState(this);

		new Thread(new LaunchTrackingIdTask(this)).start();

		// An empty saved language sends the user to the Language screen first.
		if (AppState.primaryPrefs.getString("languageSaved", "").equalsIgnoreCase("")) {
			nextIntent = new Intent().setClass(this, Language.class);

		} else {
			// The key is non-empty here, so the "fr" fallback is never used. Any saved value other
			// than "fr" is treated as English and rewritten as "en"; for example, "de" becomes
			// "en".
			if (AppState.primaryPrefs.getString("languageSaved", "fr").equalsIgnoreCase("fr")) {
				Resources res = this.getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = new Locale("fr");
				res.updateConfiguration(conf, dm);

				AppState.language = "fr";
			} else {
				Preferences.putString("languageSaved", "en");

				Resources res = this.getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = new Locale("en");
				res.updateConfiguration(conf, dm);

				AppState.language = "en";
			}

			if (Preferences.getInt("numSavedVinNums") == -1) { //no info at all
				nextIntent = new Intent().setClass(this, Registration.class);
			} else if (Preferences.getInt("numSavedVinNums") != -1 && !Preferences.getBoolean("firstNameRegistered")) {
				// The VIN count is known but no first name is registered, so name registration
				// comes before Home.
				nextIntent = new Intent().setClass(this, RegistrationName.class);
			} else
				nextIntent = new Intent().setClass(this, Home.class);

		}


		new LaunchTimer(this).start();

	}
	
	public static void initAppState(Activity activity) {
		// The preference stores are set first because the language logic below reads primaryPrefs.
		AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
	    AppState.prefsEditor = AppState.primaryPrefs.edit();
	    AppState.secondaryPrefs = activity.getSharedPreferences("dynamicPref", Context.MODE_PRIVATE);
	    AppState.tertiaryPrefs = activity.getSharedPreferences("searchPref", Context.MODE_PRIVATE);

	    AppState.prefsEditor.putBoolean("measuredFromSearchedLocation", true);

	    AppState.locationMarker = MapMarkerType.SEARCHED_LOCATION_BLUE_DOT;

        Display display = activity.getWindowManager().getDefaultDisplay();
        AppState.screenWidth = display.getWidth();
        AppState.maxRadius = (int) display.getHeight();

        // Swaps the values so screenWidth holds the larger dimension and maxRadius the smaller,
        // whatever the orientation. For example, 720x1280 in portrait gives screenWidth 1280 and
        // maxRadius 720.
        if (AppState.screenWidth < AppState.maxRadius) {
            int temp = AppState.screenWidth;
            AppState.screenWidth = AppState.maxRadius;
            AppState.maxRadius = temp;
        }
        
  	  	DisplayMetrics metrics = new DisplayMetrics();
  	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
  	    AppState.displayMetrics = metrics;
  	    
  	  //android os version
	    if ((AppState.searchQuery = Build.VERSION.SDK) == null)
	    	AppState.searchQuery = "";
		try {
			// Turns the SDK string into a number, for example "19" into 19; an empty or
			// non-numeric string gives 0.
			AppState.currentIndex = Integer.parseInt(AppState.searchQuery);
		} catch (Exception e) {
			AppState.currentIndex = 0;
		}
        

        AppState.userAgent = (new WebView(activity.getApplicationContext())).getSettings().getUserAgentString();

        //Get the device's id number
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is copied into sessionStore, which must already exist at this point.
        AppConfig.appKey = tm.getDeviceId();
        AppState.sessionStore.deviceId = AppConfig.appKey;
        
        try {
   		   AppConfig.appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0 ).versionName;

   	    } catch (PackageManager.NameNotFoundException e) {
   		   // A missing package entry stores the version as "notFound" instead of failing.
   		   AppConfig.appVersion = "notFound";


   		   e.printStackTrace();
   	    }

	    // logic dealing with locale language
	    if(AppState.primaryPrefs.getString("languageSaved", "").equalsIgnoreCase("")){
	    	AppState.language = "en";
	    } else {
	    	if(AppState.primaryPrefs.getString("languageSaved", "fr").equalsIgnoreCase("fr")){
	    		Resources res = activity.getResources();
		        DisplayMetrics dm = res.getDisplayMetrics();
		        Configuration conf = res.getConfiguration();
		        conf.locale = new Locale("fr");
		        res.updateConfiguration(conf, dm);
		        
		        AppState.language = "fr";
	    	}else if(AppState.primaryPrefs.getString("languageSaved", "fr").equalsIgnoreCase("en")){
	    		Resources res = activity.getResources();
		        DisplayMetrics dm = res.getDisplayMetrics();
		        Configuration conf = res.getConfiguration();
		        conf.locale = new Locale("en");
		        res.updateConfiguration(conf, dm);
		        
		        AppState.language = "en";
	    	}
	    }
	    AppState.mapReady = true;
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
}
