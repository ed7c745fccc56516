/*
 * Button handler that just cancels the dialog it belongs to, with no other effect.
 */
package app.renvazo.kia;

import android.content.DialogInterface;

final class CallDialogCancelListener implements DialogInterface.OnClickListener {
	
	final Registration  registration;
	CallDialogCancelListener(final Registration registration) {
		this.registration = registration;
	}

	public final void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
	}
}
