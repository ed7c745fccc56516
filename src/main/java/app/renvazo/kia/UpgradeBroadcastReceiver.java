package app.renvazo.kia;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Flags the application as upgraded and records the upgrade event when a package-replaced broadcast is received.
 */
public class UpgradeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Acts only when the intent's action is ACTION_PACKAGE_REPLACED. Any other action is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getAction();
        Log.w("DEBUG", "state: " + state);
        if (state != null && state.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            AppState.offlineMode = true;
            // The last argument is true only when the "encrypt" preference is "1". A
            // missing preference counts as "".
            DebugLog.logScreenEvent(context, "", "appliactionUpgraded", PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("encrypt", "").equals("1"));
        }
    }

}
