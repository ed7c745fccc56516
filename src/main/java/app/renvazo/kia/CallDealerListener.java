/*
 * Handles a dialog button by building a phone-call intent whose number depends on
 * AppConfig.schemaVersion. The intent is not started here; it is handed to the Registration
 * screen, which asks the user to confirm first.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppConfig;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallDealerListener implements DialogInterface.OnClickListener {
	
	final Registration registration;
    CallDealerListener(Registration registration) {
	this.registration = registration;
    }
    
            public final void onClick(DialogInterface dialog, int id) {
                // The first dialog is cancelled before the confirmation dialog opens, so only the
                // confirmation stays on screen.
                dialog.cancel();
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                String number = null;
                // Values 0, 1 and 2 each pick their own number; any other value, negative ones
                // included, falls through to the last branch.
                if(AppConfig.schemaVersion == 0) {
                	number = "tel:1-800-555-0101";
        		} else if (AppConfig.schemaVersion == 1) {
        			number = "tel:1-800-555-0102";
        		} else if (AppConfig.schemaVersion == 2) {
        			number = "tel:1-800-555-0103";
        		} else {
        			number = "tel:1-800-555-0104";
        		}
                callIntent.setData(Uri.parse(number));
                registration.showCallConfirmationDialog(registration, registration.getString(R.string.MSG_CALL_CONFIRMATION), registration.getString(R.string.TXT_TITLE_CALL_CONFIRMATION), registration.getString(R.string.TXT_BTN_NO), registration.getString(R.string.TXT_BTN_YES), callIntent);
            }
}
