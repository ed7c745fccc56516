package app.renvazo.kia.more;

import android.content.DialogInterface;
import android.content.Intent;

final class StartRegistrationListener implements DialogInterface.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// dismiss the dialog and destroy this activity
		dialog.cancel();
		
		// finish() does not end this method, so the registration screen still starts. Back from it
		// will not return here.
		owner.finish();
		
		// redirect to registration name activity
		final Intent myIntent = new Intent().setClass( owner, 
													   MoreVehicleInformationRegistrationName.class );
		
		owner.startActivity( myIntent );
		
	} // END public final void onClick( DialogInterface dialog, int which )
	
	
	final MoreVehicleInformation owner;
	
	StartRegistrationListener( final MoreVehicleInformation ref )
	{
		owner = ref;
	}
	

} // END final class StartRegistrationListener implements DialogInterface.OnClickListener
