package app.renvazo.kia.more;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens an email composer with ACTION_SENDTO and a mailto URI to the address the clicked view
 * shows, so only mail apps are offered. The body carries device information.
 */
final class AboutAppEmailListener implements View.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final View v )
	{
		final Intent refIntent = new Intent( android.content.Intent.ACTION_SENDTO, 
				Uri.fromParts( "mailto", ( ( TextView )v ).getText().toString(), null ) );
		
		refIntent.putExtra(Intent.EXTRA_SUBJECT, about.getString( R.string.app_name ) );
		
		about.getApplicationContext();
		refIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getDeviceInfo() );
		
		// Android throws ActivityNotFoundException here if no installed app handles mailto.
		about.startActivity( refIntent );
		
	} // END public final void onClick( View v )
	
	
	final AboutApp about;
	
	AboutAppEmailListener( final AboutApp ref )
	{
		about = ref;
	}

} // END final class AboutAppEmailListener implements OnClickListener
