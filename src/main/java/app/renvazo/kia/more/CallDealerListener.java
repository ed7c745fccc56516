package app.renvazo.kia.more;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppConfig;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallDealerListener implements DialogInterface.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// confirmation before making call
		dialog.cancel();
		
		// make a call to customer service
		final Intent myIntent = new Intent( Intent.ACTION_CALL );
		
		// get proper phone number
		String strPhone;
		// Each schema version 0, 1 and 2 has its own number. Any other version uses the last one.
		if ( AppConfig.schemaVersion == 0 ) strPhone = "tel:1-800-555-0100";
		else if ( AppConfig.schemaVersion == 1 ) strPhone = "tel:1-800-555-0101";
		else if ( AppConfig.schemaVersion == 2 ) strPhone = "tel:1-800-555-0102";
		else strPhone = "tel:1-800-555-0103";
		
		myIntent.setData( Uri.parse( strPhone ) );
		
		// No call is placed here. The intent goes to a confirmation dialog first. ACTION_CALL
		// needs the CALL_PHONE permission.
		owner.showConfirmDialog( owner, 
						   owner.getString( R.string.MSG_CALL_CONFIRMATION ),
						   owner.getString( R.string.TXT_TITLE_CALL_CONFIRMATION ),
						   owner.getString( R.string.TXT_BTN_NO ),
						   owner.getString( R.string.TXT_BTN_YES ),
						   myIntent );
		
	} // END public final void onClick( DialogInterface dialog, int which )
	
	
	final MoreVehicleInformation owner;
	
	CallDealerListener( final MoreVehicleInformation ref )
	{
		owner = ref;
	}

} // END final class CallDealerListener implements DialogInterface.OnClickListener
