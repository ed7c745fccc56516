/*
 * Saves the entered first and last names when the choice dialog's positive button is pressed. It
 * then opens Home and finishes the registration screen.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.Home;
import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;

final class SaveNameHomeListener implements DialogInterface.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// close the dialog
		dialog.cancel();
		
		// The saved vehicle count picks the slot: with a count of 2 the names go under
		// strSavedFirstName2 and strSavedLastName2, and a negative count writes slot 0. Names are
		// saved as typed, without trimming.
		int numSavedName = AppState.prefs.getInt( "numSavedVinNums" );
		
		if ( numSavedName < 0 ) numSavedName = 0;
		
		AppState.prefs.putString( "strSavedFirstName" + numSavedName, registration.firstName.getText().toString() );
		AppState.prefs.putString( "strSavedLastName" + numSavedName, registration.lastName.getText().toString() );
		
		// go to Home activity
		final Intent myIntent = new Intent().setClass( registration.getApplicationContext(), 
													   Home.class );
		
		registration.startActivity( myIntent );
		registration.finish();
				
		return;
	} // END public final void onClick( DialogInterface dialog, int which )
	
	final MoreVehicleInformationRegistrationName registration;
	
	SaveNameHomeListener( final MoreVehicleInformationRegistrationName ref )
	{
		registration = ref;
	}
} // END final class SaveNameHomeListener implements DialogInterface.OnClickListener
