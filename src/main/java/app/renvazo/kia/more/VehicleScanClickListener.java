/*
 * Starts the ZBar barcode scanner activity from the vehicle screen after writing a debug log
 * entry. The scan result comes back to the activity's onActivityResult with request code 0.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.org.DebugLog;

import android.content.Intent;
import android.view.View;

import com.dm.zbar.android.scanner.ZBarScannerActivity;

final class VehicleScanClickListener implements View.OnClickListener {
    final MoreVehicleInformation activity;

    VehicleScanClickListener(MoreVehicleInformation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DebugLog.logDebug(activity.getApplicationContext(), "5");
        Intent Scan = new Intent().setClass(activity.getApplicationContext(), ZBarScannerActivity.class);
        activity.startActivityForResult(Scan, 0);
    }
}
