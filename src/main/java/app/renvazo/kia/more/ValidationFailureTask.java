package app.renvazo.kia.more;

import app.renvazo.kia.R;

final class ValidationFailureTask implements Runnable
{
	// *
	// * METHODS
	// *
	
	ValidationFailureTask( VinValidationTask ref )
	{
		// set reference
		task = ref;
	} // END ValidationFailureTask( VinValidationTask ref )
	
	
	@Override
	public final void run()
	{
		//cancel the progress spinner
		if ( task.owner.progressDialog.isShowing() )
		{
			task.owner.progressDialog.dismiss();
		} // END if ( task.owner.progressDialog...
			
		// Status 402 means the VIN is not in the system, so the user is offered a call. Any other
		// failure shows the server's error_info description, or the generic error without one.
		if ( task.response.optInt( "status" ) != 402 )
		{
			task.owner.showErrorDialog( task.owner.getString( R.string.TXT_TITLE_ERROR ), 
							 task.response.optJSONObject( "error_info" ) != null
									 ? task.response.optJSONObject( "error_info" ).optString( "description" )
									 : task.owner.getString( R.string.MSG_EMP_FACING_ERROR ), 
							 task.owner,
							 task.owner.getString( R.string.TXT_BTN_DISMISS ) );
		}	
		// let the user know if the VIN is not in the system
		else
		{
			// The call option is the positive button and dismiss is the negative button.
			task.owner.showErrorChoiceDialog( task.owner.getString( R.string.TXT_TITLE_ERROR ), 
								 task.owner.getString( R.string.MSG_VIN_NOT_IN_SYSTEM ),
								 task.owner,
								 task.owner.getString( R.string.TXT_BTN_CLICK_CALL ),
								 task.owner.getString( R.string.TXT_BTN_DISMISS ) );
		} // END else if ( task.response.optInt( "status" )
				
		return;
		
	} // END public final void run() 

	
	// *
	// * FIELDS
	// *
	
	/**
	 * GLOBAL reference to object
	 */
	final VinValidationTask task;
	
} // END final class ValidationFailureTask implements Runnable
