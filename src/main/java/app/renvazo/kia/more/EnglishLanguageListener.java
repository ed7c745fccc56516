/*
 * Switches the app to English when the view is clicked. It moves the tick to the English row and
 * applies an "en" locale to the owning ChangeLanguage's resources and to the base context's
 * resources. It then saves "en" in AppState and the prefs and asks the screen to redraw its
 * labels.
 */
package app.renvazo.kia.more;

import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

import app.renvazo.kia.org.AppState;

final class EnglishLanguageListener implements View.OnClickListener
{
	// *
	// * METHODS
	// *

	@Override
	public final void onClick( final View v )
	{
		// tick the English box
		englishCheck.setVisibility( View.VISIBLE );
		otherCheck.setVisibility( View.INVISIBLE );
		
		language.selectedLocale = new Locale( "en" );
		language.configuration.locale = new Locale( "en" );
		// Both resource objects get the new configuration, so strings fetched either way come back
		// in English.
		language.resources.updateConfiguration( language.configuration, language.displayMetrics );
		language.getBaseContext().getResources().
			updateConfiguration( language.configuration, language.getBaseContext().getResources().getDisplayMetrics() );
		
		// set language in AppState
		AppState.language = "en";
		AppState.prefs.putString( "languageSaved", "en" );
		
		language.updateLabels();
		
	} // END public final void onClick( View v )
	

	private final ImageView englishCheck, otherCheck;
	
	final ChangeLanguage language;
	
	EnglishLanguageListener( final ChangeLanguage language, final ImageView englishCheck, final ImageView otherCheck )
	{
		this.language = language;
		
		this.englishCheck = englishCheck;
		this.otherCheck = otherCheck;
	}
} // END final class EnglishLanguageListener implements OnClickListener
