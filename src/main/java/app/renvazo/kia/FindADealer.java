/*
 * Routes to the dealer search without showing a layout of its own. When a network connection is
 * present, it resets the shared map search to the current location and opens TravelTab on tab
 * position 1. Otherwise it opens DynamicScreenWebview on the configured website URL. Either way it
 * finishes itself, so back does not return here.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.dynamicContent.DynamicScreenWebview;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Preferences;
import app.renvazo.kia.travel.TravelTab;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class FindADealer extends ParentActivity {
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     
	     Intent intent = null;
	     intent = new Intent(getApplicationContext(), TravelTab.class);
	     
	     
	     //check for internet connection
         if(NetworkUtils.isConnected(getApplicationContext())){
        	Preferences.putBoolean("isCurrentLocationTravelMap", true);	//default Marker position is current location
        	Preferences.putBoolean("isFirstTimeEnter", true);//force reload pins
        	
        	AppState.defaultCriteria = new Place();
        	AppState.defaultCriteria.name = getApplicationContext().getString(R.string.TXT_LBL_CURRENT_LOCATION);

        	// The criteria are reset and useCachedState is turned off before TravelTab starts, so
        	// the map does not reuse an earlier cached search.
        	AppState.getCachedMapState().criteria = AppState.createDefaultCriteria();
        	intent.putExtra("TAB_DEF_POS", 1);
        	AppState.getCachedMapState().useCachedState = false;
            startActivity(intent);
            this.finish();
         }else{
            
        	 Intent webForm = new Intent().setClass(getApplicationContext(), DynamicScreenWebview.class);
	   		 webForm.putExtra("url", getString(R.string.WEBSITE_URL));
	   		 
	   		 startActivity(webForm);
	   		 finish();
         }
		
			
			
		
	}


}
