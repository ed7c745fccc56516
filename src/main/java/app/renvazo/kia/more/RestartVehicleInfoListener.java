package app.renvazo.kia.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class RestartVehicleInfoListener implements DialogInterface.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// Closing the dialog first lets the new screen appear without it.
		dialog.cancel();
		
		// restart the Vehicle Information activity
		final Intent myIntent = new Intent().setClass( refActivity, MoreVehicleInformation.class );
		// Starts a new vehicle information screen from refActivity. The current activity is not
		// finished and stays on the back stack.
		refActivity.startActivity( myIntent );
		
	} // END public final void onClick( DialogInterface dialog, int which )
	
	
	// *
	// * CONSTRUCTOR
	// *
	RestartVehicleInfoListener( final MoreVehicleInformation owner, final Activity refActivity )
	{
		this.owner = owner;
		this.refActivity = refActivity;
	} // END RestartVehicleInfoListener( MoreVehicleInformation owner, Activity refActivity )
	
	
	// *
	// * FIELDS
	// *
	
	final MoreVehicleInformation owner;
	
	private final Activity refActivity;

} // END final class RestartVehicleInfoListener implements DialogInterface.OnClickListener
