/*
 * Click handler that opens the ZBar barcode scanner for the Registration screen; its result
 * returns to that activity's onActivityResult with request code 0.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.DebugLog;

import android.content.Intent;
import android.view.View;

import com.dm.zbar.android.scanner.ZBarScannerActivity;

final class ScanVinClickListener implements View.OnClickListener {
	  final Registration registration;

	  ScanVinClickListener(Registration registration) { this.registration = registration; }

	  @Override public final void onClick(View view) {
		DebugLog.logDebug(registration.getApplicationContext(), "5");
		Intent launch = new Intent().setClass(registration.getApplicationContext(),
		ZBarScannerActivity.class);
		registration.startActivityForResult(launch, 0);
	  }
	}
