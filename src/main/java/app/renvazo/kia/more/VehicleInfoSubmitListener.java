package app.renvazo.kia.more;

import app.renvazo.kia.R;
import app.renvazo.kia.net.NetworkUtils;

import android.view.View;

/**
 * Checks run in a fixed order: empty VIN, empty nickname, VIN length other than 17 after trimming,
 * checksum, uniqueness, network. The first failure shows its own error and stops. Validation
 * starts only when every check passes. Testing for empty input before length gives blank input its
 * specific message.
 */
final class VehicleInfoSubmitListener implements View.OnClickListener
{
	// *
	// * METHODS
	// *
	
	@Override
	public final void onClick( View v )
	{
		// check empty text
		if ( owner.vinField.getText().toString().trim().equalsIgnoreCase( "" ) )
		{
			// display dialog
			owner.showErrorDialog( owner.getString( R.string.TXT_TITLE_ERROR ),
							 owner.getString( R.string.MSG_EMPTY_VIN ),
							 owner,
							 owner.getString( R.string.TXT_BTN_DISMISS ) );
			
		} // END if ( vinField.getText().toString().trim().equalsIgnoreCase( "" ) )
		else if ( owner.nicknameField.getText().toString().trim().equalsIgnoreCase( "" ) )
		{
			// display dialog
			owner.showErrorDialog( owner.getString( R.string.TXT_TITLE_ERROR ),
							 owner.getString( R.string.MSG_EMPTY_NICKNAME ),
							 owner,
							 owner.getString( R.string.TXT_BTN_DISMISS ) );
			
		} // END else if ( nicknameField.getText().toString().trim().equalsIgnoreCase( "" ) ) 
		else if ( owner.vinField.getText().toString().trim().length() != 17 )
		{
			// display dialog
			owner.showErrorDialog( owner.getString( R.string.TXT_TITLE_ERROR ),
							 owner.getString( R.string.MSG_INVALID_VIN ),
							 owner,
							 owner.getString( R.string.TXT_BTN_DISMISS ) );
			
		} // END else if ( vinField.getText().toString().trim().length() != 17 )
		else if ( !owner.isVinChecksumValid() )
		{
			// display dialog
			owner.showErrorDialog( owner.getString( R.string.TXT_TITLE_ERROR ),
							 owner.getString( R.string.MSG_INCORRECT_VIN ),
							 owner,
							 owner.getString( R.string.TXT_BTN_DISMISS ) );
			
		} // END else if ( !isVinChecksumValid() )
		else if ( !owner.isVinUnique() )
		{
			// display dialog
			owner.showErrorDialog( owner.getString( R.string.TXT_TITLE_ERROR ),
							 owner.getString( R.string.MSG_DUPLICATE_VIN ),
							 owner,
							 owner.getString( R.string.TXT_BTN_DISMISS ) );
			
		} // END else if ( !isVinUnique() )
		else if ( !NetworkUtils.isNetworkAvailable( owner.getApplicationContext() ) )
		{
			// display dialog
			owner.showErrorDialog( owner.getString( R.string.TXT_TITLE_ERROR ),
							 owner.getString( R.string.MSG_INTERNET_NOT_AVAILABLE ),
							 owner,
							 owner.getString( R.string.TXT_BTN_DISMISS ) );
			
		} // END else if ( !NetworkUtils.isNetworkAvailable( getApplicationContext() ) )
		else owner.startVinValidation();
		
	} // END public final void onClick( View v )
	
	
	/**
	 * Owner activity that provides the input fields, the checks and the dialogs.
	 */
	final MoreVehicleInformation owner;
	
	VehicleInfoSubmitListener( final MoreVehicleInformation ref )
	{
		owner = ref;
	}

} // END final class VehicleInfoSubmitListener implements OnClickListener
