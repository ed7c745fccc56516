package app.renvazo.kia;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Preferences;

import android.content.Context;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;

/**
 * Splash countdown that opens launch.nextIntent once the time is up and then closes the splash
 * screen.
 */
final class LaunchTimer extends CountDownTimer {



	final Launch launch;
	LaunchTimer(Launch launch) {
		// Runs 2000 ms in total with a 1000 ms tick; onTick is empty, so only onFinish matters.
		super(2000, 1000);
		this.launch = launch;
	}

	@Override 
	public final void onFinish() {



		//Grab the club ID from the shared preferences if it exists.
		if(AppState.primaryPrefs.contains("memberClubID")) {
			// The default of 1 is never returned here, because contains() was checked first.
			AppState.pendingCount = AppState.primaryPrefs.getInt("memberClubID", 1);
		}
		String languageSavedString = "language saved is " + AppState.primaryPrefs.getString("languageSaved", "nothing");
		String strVerSDK = "device version: " + AppState.searchQuery;
		String apiVersionString = "== version number: " + AppConfig.apiVersion + " shared prefs: " + Preferences.getString(AppConfig.appVersion);
		String intentString = "== intent at this point is: " + launch.nextIntent;
		TelephonyManager tm = (TelephonyManager)launch.getSystemService(Context.TELEPHONY_SERVICE); 
		int simState = tm.getSimState();

		// With no next intent, nothing is started and the splash activity stays open.
		if(launch.nextIntent != null) {
			
			


			if(!Preferences.contains(AppConfig.appVersion)) {
				String msg = "== no version number | or version number greater than in file. current: " + AppConfig.apiVersion + " in file: " + Preferences.getString(AppConfig.appVersion);

			} else {
				// Both versions are compared as decimals, so "1.10" counts as lower than "1.9".
				if(Double.parseDouble(AppConfig.apiVersion) > Double.parseDouble(Preferences.getString(AppConfig.appVersion))) {
					String msg = "== no version number | or version number greater than in file. current: " + AppConfig.apiVersion + " in file: " + Preferences.getString(AppConfig.appVersion);
				}
			}



			if(AppState.lastSyncTime != 0) {
				AppState.lastSyncTime = System.currentTimeMillis();
			}
			launch.startActivity(launch.nextIntent);	//Start the proper activity.
			launch.finish();								//Kill the splash screen activity.
		}
	}

	@Override public final void onTick(long millisUntilFinished) { }
}
