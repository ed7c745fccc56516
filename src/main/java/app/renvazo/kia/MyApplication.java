package app.renvazo.kia;

import android.app.Application;
import android.preference.PreferenceManager;

import app.renvazo.kia.org.AppState;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "",
formUri = "https://crashes.example/reports-war/LogDeviceCrash")
public class MyApplication extends Application {

	  private Thread.UncaughtExceptionHandler crashHandler = new UncaughtHandler(this);

	  @Override
	  public void onCreate() {
	    super.onCreate();

	    // Every start of the process passes here, a screen's or a receiver's alike.
	    AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    AppState.prefsEditor = AppState.primaryPrefs.edit();

	    // The following line triggers the initialization of ACRA
	    ACRA.init(this);


	    CrashReportSender crashReportSender = new CrashReportSender();
	    ACRA.getErrorReporter().addReportSender(crashReportSender);
	  }
}
