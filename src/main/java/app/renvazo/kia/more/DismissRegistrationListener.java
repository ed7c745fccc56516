package app.renvazo.kia.more;

import android.content.DialogInterface;

/**
 * Closes the dialog and leaves the entered names as they are.
 */
final class DismissRegistrationListener implements DialogInterface.OnClickListener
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
	
	final MoreVehicleInformationRegistrationName registration;
	
	DismissRegistrationListener( final MoreVehicleInformationRegistrationName ref )
	{
		registration = ref;
	}
} // END final class DismissRegistrationListener implements DialogInterface.OnClickListener
