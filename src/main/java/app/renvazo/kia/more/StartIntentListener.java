package app.renvazo.kia.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartIntentListener implements DialogInterface.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// close the dialog
		dialog.cancel();
		
		// With a null intent the dialog just closes. The launch goes through refActivity, not
		// owner.
		if ( this.myIntent != null ) this.refActivity.startActivity( this.myIntent );
		
		return;
	} // END public final void onClick( DialogInterface dialog, int which )
	
	
	// *
	// * CONSTRUCTOR
	// *
	StartIntentListener( final MoreVehicleInformation owner, final Intent myIntent, final Activity refActivity )
	{
		this.owner = owner;
		this.myIntent = myIntent;
		this.refActivity = refActivity;
	} // END StartIntentListener( MoreVehicleInformation owner, Intent myIntent, Activity refActivity )
	
	
	// *
	// * FIELDS
	// *
	
	final MoreVehicleInformation owner;
	
	private final Intent myIntent;
	
	private final Activity refActivity;

} // END final class StartIntentListener implements DialogInterface.OnClickListener
