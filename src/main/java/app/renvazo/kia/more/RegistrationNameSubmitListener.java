/*
 * Checks the registration screen's name fields when submit is tapped. A first or last name that is
 * empty after trimming brings up a message dialog, with the first name checked first, so one
 * complaint shows per tap. When both are filled it opens the choice dialog that leads to saving
 * the names.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.R;

import android.view.View;

final class RegistrationNameSubmitListener implements View.OnClickListener
{
	// *
	// * METHODS
	// *
	
	@Override
	public final void onClick( View v )
	{
		// check empty text
		if ( registration.firstName.getText().toString().trim().equalsIgnoreCase( "" ) )
		{
			// display dialog
			registration.showMessageDialog( registration.getString( R.string.MSG_FIRST_NAME_EMPTY ),
							 registration.getString( R.string.TXT_TITLE_MORE_INFO_REQUIRED ),
							 registration,
							 registration.getString( R.string.TXT_BTN_DISMISS ) );
			
		} // END if ( firstName.getText().toString().trim().equalsIgnoreCase( "" ) )
		else if ( registration.lastName.getText().toString().trim().equalsIgnoreCase( "" ) )
		{
			// display dialog
			registration.showMessageDialog( registration.getString( R.string.MSG_LAST_NAME_EMPTY ),
							 registration.getString( R.string.TXT_TITLE_MORE_INFO_REQUIRED ),
							 registration,
							 registration.getString( R.string.TXT_BTN_DISMISS ) );
			
		} // END else if ( lastName.getText().toString().trim().equalsIgnoreCase( "" ) )
		else
		{
			// showChoiceDialog shows its second argument as the body and its first as the title,
			// so the validated title still appears as the title. The positive button carries the
			// no label and runs SaveNameHomeListener; the negative carries the yes label and runs
			// SaveNameVehicleInfoListener.
			registration.showChoiceDialog( registration.getString( R.string.TXT_TITLE_VIN_VALIDATED ), 
										   registration.getString( R.string.MSG_VIN_INFO_UPDATED ),
										   registration,
										   registration.getString( R.string.TXT_BTN_NO ),
										   registration.getString( R.string.TXT_BTN_YES ) );
			
		} // END else
		
	} // END public final void onClick( View v )
	
	final MoreVehicleInformationRegistrationName registration;

	
	RegistrationNameSubmitListener( final MoreVehicleInformationRegistrationName ref )
	{
		registration = ref;
	}

} // END final class RegistrationNameSubmitListener implements OnClickListener
