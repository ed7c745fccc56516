package app.renvazo.kia.more;

import app.renvazo.kia.R;

/**
 * UI-thread handler for a null response. It shows the same message as the offline check before
 * submitting.
 */
final class NetworkErrorTask implements Runnable
{
	// *
	// * METHODS
	// *
	
	NetworkErrorTask( VinValidationTask ref )
	{
		task = ref;
	}
	
	
	@Override
	public final void run()
	{
		//cancel the progress spinner
		if ( task.owner.progressDialog.isShowing() )
		{
			task.owner.progressDialog.dismiss();
		} // END if ( progressDialog.isShowing() )
		
		task.owner.showErrorDialog( task.owner.getString( R.string.TXT_TITLE_ERROR ), 
				task.owner.getString( R.string.MSG_INTERNET_NOT_AVAILABLE ),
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
	
	
} // END final class NetworkErrorTask implements Runnable
