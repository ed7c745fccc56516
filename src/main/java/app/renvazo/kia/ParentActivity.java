/*
 * Serves as the base for screens that follow the app's chosen language. On create it first
 * restores shared state if needed. It then forces the resource configuration to French when
 * AppState.language is "fr" in any case, and to English otherwise, and records the resulting
 * locale. On resume it calls the applyLocale hook again if that locale has changed since. Low
 * memory clears the shared drawable cache, and destroy drops the held resource references.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppState;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import java.util.Locale;

public class ParentActivity extends Activity{
	
	private Resources res;
    private DisplayMetrics dm;
    private Configuration conf;
    private Locale locale;
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
       // Re-initialises first, because language is read right after.
       if (AppState.searchQuery == null || AppState.language == null || AppState.sessionStore == null) {
		   Launch.initAppState(ParentActivity.this);
	   }
       if(AppState.language.equalsIgnoreCase("fr")){
    	    this.res = this.getBaseContext().getResources();
            this.dm = res.getDisplayMetrics();
            this.conf = res.getConfiguration();

            locale = new Locale("fr");
            conf.locale = new Locale("fr");
    	    res.updateConfiguration(conf, dm);
    	    // Applies the same configuration again, this time with the application context's
    	    // display metrics.
    	    getBaseContext().getResources().updateConfiguration(conf, getApplicationContext().getResources().getDisplayMetrics());
       
    	} else {
    	    this.res = this.getBaseContext().getResources();
            this.dm = res.getDisplayMetrics();
            this.conf = res.getConfiguration();

            locale = new Locale("en");
            conf.locale = new Locale("en");
    	    res.updateConfiguration(conf, dm);
    	    getBaseContext().getResources().updateConfiguration(conf, getApplicationContext().getResources().getDisplayMetrics());
    	} 
       
       // Empty here; subclasses can override it to refresh their content after the locale is set.
       applyLocale();
       
       locale = this.getBaseContext().getResources().getConfiguration().locale;
        
        System.out.println(locale);
  }
  
  @Override
  public void onResume() {
      super.onResume();


      // Relies on locale being set in onCreate; a mismatch means the configuration changed while
      // the screen was away.
      if(!locale.equals(this.getBaseContext().getResources().getConfiguration().locale)){
    	  applyLocale();
    	  locale = this.getBaseContext().getResources().getConfiguration().locale;
    	  
        }

       System.out.println(locale);
       
       res.finishPreloading();

  }
  
  public void applyLocale(){
  }
  
  @Override
	public void onLowMemory(){
  		super.onLowMemory();

  		// Empties the cache of drawables shared across screens to release memory.
  		AppState.drawableCache.clear();

  		System.gc();
  	}
  
  @Override
  public void onDestroy() {
	  super.onDestroy();

	  this.locale = null;
	  this.res = null;
	  this.dm = null;
	  this.conf = null;
	  
	  System.gc();
  }


}
