/*
 * Saves the entered names the same way as the positive-button path, but for the negative button.
 * It then returns to the vehicle information screen and finishes the registration screen.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;

final class SaveNameVehicleInfoListener implements DialogInterface.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// close the dialog
		dialog.cancel();
				
		// The slot comes from numSavedVinNums, clamped to 0 when negative. For example, a count of
		// 3 writes strSavedFirstName3 and strSavedLastName3, replacing any names already in that
		// slot.
		int numSavedName = AppState.prefs.getInt( "numSavedVinNums" );
		
		if ( numSavedName < 0 ) numSavedName = 0;
		
		AppState.prefs.putString( "strSavedFirstName" + numSavedName, registration.firstName.getText().toString() );
		AppState.prefs.putString( "strSavedLastName" + numSavedName, registration.lastName.getText().toString() );
				
		final Intent myIntent = new Intent().setClass( registration.getApplicationContext(),
													   MoreVehicleInformation.class );
		
		registration.startActivity( myIntent );
		registration.finish();

		return;
	} // END public final void onClick( DialogInterface dialog, int which )
	
	final MoreVehicleInformationRegistrationName registration;
	
	SaveNameVehicleInfoListener( final MoreVehicleInformationRegistrationName ref )
	{
		registration = ref;
	}
} // END final class SaveNameVehicleInfoListener implements DialogInterface.OnClickListener
