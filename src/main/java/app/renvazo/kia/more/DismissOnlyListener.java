package app.renvazo.kia.more;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
final class DismissOnlyListener implements DialogInterface.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		dialog.cancel();
	} // END public final void onClick( DialogInterface dialog, int which )
	
	
	final MoreVehicleInformation owner;
	
	DismissOnlyListener( final MoreVehicleInformation ref )
	{
		owner = ref;
	}

} // END final class DismissOnlyListener implements DialogInterface.OnClickListener
