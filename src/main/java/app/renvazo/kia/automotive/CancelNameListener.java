/*
 * Dialog button handler that cancels its own dialog; the confirmation screen reference is stored
 * but not used by onClick.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class CancelNameListener implements DialogInterface.OnClickListener {
	final AutoRoadsideAssistanceNameConfirmation confirmation;
	
	CancelNameListener(AutoRoadsideAssistanceNameConfirmation confirmation) {
		this.confirmation = confirmation;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
