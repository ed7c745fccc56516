package app.renvazo.kia.more;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

/**
 * UI-thread handler for a successful VIN validation. It fills the vehicle details, saves the
 * vehicle and confirms to the user.
 */
final class ValidationSuccessTask implements Runnable
{
	// *
	// * METHODS
	// *
	
	ValidationSuccessTask( VinValidationTask ref )
	{
		// set reference
		task = ref;
		
	} // END ValidationSuccessTask( VinValidationTask ref )
	
	
	@Override
	public final void run()
	{
		//cancel the progress spinner
		if ( task.owner.progressDialog.isShowing() )
		{
			task.owner.progressDialog.dismiss();
			
		} // END if ( task.owner.progressDialog...
		
		// If vehicle_info is absent, year, make, model and color keep whatever the owner already
		// held, and those values are saved.
		task.owner.vehicleInfoJson = task.response.optJSONObject( "vehicle_info" );
					
		if ( task.owner.vehicleInfoJson != null )
		{
			task.owner.year = task.owner.vehicleInfoJson.optString( "year" );
			task.owner.make = task.owner.vehicleInfoJson.optString( "make" );
			task.owner.model = task.owner.vehicleInfoJson.optString( "model" );
			task.owner.color = task.owner.vehicleInfoJson.optString( "color" );
						
			// A missing or empty color comes back as "". It is replaced with the
			// TXT_LBL_DEFAULT_HIGHWAY string.
			if ( task.owner.color.equalsIgnoreCase( "" ) )
			{
				task.owner.color = task.owner.getString( R.string.TXT_LBL_DEFAULT_HIGHWAY );
					
			} // END if ( color.equalsIgnoreCase( "" ) )
		
		} // END if ( vehicleInfoJson != null )
		
		// Saves the VIN and nickname exactly as typed, without trimming.
		AppState.saveVehicle( task.owner.vinField.getText().toString(), 
							  task.owner.nicknameField.getText().toString(), 
							  task.owner.year, 
							  task.owner.make, 
							  task.owner.model, 
							  task.owner.color );
		
		task.owner.showInfoDialog( task.owner.getString( R.string.MSG_NEW_VEHICLE_ADDED ), 
								   task.owner.getString( R.string.TXT_TITLE_VIN_VALIDATED ), 
								   task.owner,
								   task.owner.getString( R.string.TXT_BTN_DISMISS ) );
		
	} // END public final void run()
	
	
	// *
	// * FIELDS
	// *
	
	/**
	 * GLOBAL reference to object
	 */
	final VinValidationTask task;
	
	
} // END final class ValidationSuccessTask implements Runnable
