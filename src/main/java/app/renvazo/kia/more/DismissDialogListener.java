package app.renvazo.kia.more;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// just close the dialog
		dialog.cancel();
		
		return;
	} // END public final void onClick( DialogInterface dialog, int which )
	
	
	final MoreVehicleInformation owner;
	
	DismissDialogListener( final MoreVehicleInformation ref )
	{
		owner = ref;
	}

} // END final class DismissDialogListener implements DialogInterface.OnClickListener
