package app.renvazo.kia;

import app.renvazo.kia.org.AppState;

import android.os.CountDownTimer;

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

		// With no next intent, nothing is started and the splash activity stays open.
		if(launch.nextIntent != null) {
			if(AppState.lastSyncTime != 0) {
				AppState.lastSyncTime = System.currentTimeMillis();
			}
			launch.startActivity(launch.nextIntent);	//Start the proper activity.
			launch.finish();								//Kill the splash screen activity.
		}
	}

	@Override public final void onTick(long millisUntilFinished) { }
}
