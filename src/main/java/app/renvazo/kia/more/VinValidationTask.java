package app.renvazo.kia.more;

import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

/**
 * Runs on a worker thread and posts exactly one of three result tasks back to the UI thread:
 * failure, success or network error.
 */
final class VinValidationTask implements Runnable
{
	// *
	// * METHODS
	// *
	
	VinValidationTask( MoreVehicleInformation ref )
	{
		//reference
		owner = ref;
		
		//instantiate object
		response = new JSONObject();
	}
	
	
	
	/**
	 * Looper.prepare throws if the thread already has a looper, so each run needs a fresh thread.
	 */
	@Override
	public final void run()
	{
		// prepare a looper for this worker thread
		Looper.prepare();
		
		//add the parameters to make the network call
		owner.requestParams.add( new BasicNameValuePair( "apiName", "validateVIN" ) );
		owner.requestParams.add( new BasicNameValuePair( "VIN", owner.vinField.getText().toString() ) );
		owner.requestParams.add( new BasicNameValuePair( "trackingID", AppState.prefs.getString( "trackingID" ) ) );
		
		//make the network request and get the response
		response = ApiClient.post( AppConfig.gatewayUrl, owner.requestParams );
		
		// A null response means the request itself failed and is reported as a network error.
		if ( response != null )
		{
			// optInt returns 0 when "status" is missing. The empty-string test keeps a missing
			// status from counting as success. Only a numeric 0 succeeds.
			if ( "".equalsIgnoreCase( response.optString( "status" ) ) || response.optInt( "status" ) != 0 )
			{
				owner.runOnUiThread( new ValidationFailureTask( VinValidationTask.this ) );
			}
			else
			{
				owner.runOnUiThread( new ValidationSuccessTask( VinValidationTask.this ) );
			}
		}
		else
		{
			owner.runOnUiThread( new NetworkErrorTask( VinValidationTask.this ) );
		}
	} // END public final void run()
	
	
	// *
	// * FIELDS
	// *
	
	/**
	 * GLOBAL reference to object
	 */
	final MoreVehicleInformation owner;
	
	
	/**
	 * GLOBAL JSONObject for the response
	 */
	JSONObject response;
	
} // END final class VinValidationTask implements Runnable
