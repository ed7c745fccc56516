/*
 * Settings screen for the distance unit, the list sort order and the location that distances are
 * measured from. applyLocale first loads the cached map state, then branches on
 * AppConfig.schemaVersion. Version 2 wires three pairs of tappable rows with check marks; other
 * versions wire three radio groups. Both branches mark the stored choices, but read them from
 * different sources. Back finishes the screen, and showDialog shows a one-button alert handled by
 * GeneralSettingsDismissListener.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.DistanceUnit;
import app.renvazo.kia.org.MapMarkerType;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.org.sort.SortKey;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GeneralSettings extends ParentActivity {
   
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {        
        
    	super.onCreate(savedInstanceState);
    	                        
    }
    @Override
    public final void applyLocale() {
    	
        /** Inflate the layout for this screen */
        setContentView(R.layout.general_settings);
       
        ViewUtils.bindBackButton(this, (ImageButton) findViewById(R.id.btnBack));
        ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));
        
        // Loads the saved unit and sort order, read below, on a fresh start.
        AppState.getCachedMapState();
        
        // In this branch each pair's two listeners receive both check marks of the pair, so a tap
        // can show one mark and hide the other.
        if(AppConfig.schemaVersion == 2) {
          
			ImageView checkMarkKilometers = (ImageView) findViewById(R.id.checkMarkKilometers);
			ImageView checkMarkMiles = (ImageView) findViewById(R.id.checkMarkMiles);
			
			RelativeLayout RelativeLayoutKilometers = (RelativeLayout) findViewById(R.id.RelativeLayoutKilometers);
			RelativeLayoutKilometers.setOnClickListener(new KilometersClickListener(this, checkMarkKilometers, checkMarkMiles));
			RelativeLayout RelativeLayoutMiles = (RelativeLayout) findViewById(R.id.RelativeLayoutMiles);
			RelativeLayoutMiles.setOnClickListener(new MilesClickListener(this, checkMarkKilometers, checkMarkMiles));

			//SortOrder
			ImageView checkMarkNames = (ImageView) findViewById(R.id.checkMarkNames);
			ImageView checkMarkDistance = (ImageView) findViewById(R.id.checkMarkDistance);
			
			RelativeLayout RelativeLayoutNames = (RelativeLayout) findViewById(R.id.RelativeLayoutNames);
			RelativeLayoutNames.setOnClickListener(new NameSortClickListener(this, checkMarkNames, checkMarkDistance));
			
			RelativeLayout RelativeLayoutDistance = (RelativeLayout) findViewById(R.id.RelativeLayoutDistance);
			RelativeLayoutDistance.setOnClickListener(new DistanceSortClickListener(this, checkMarkNames, checkMarkDistance));
			
			//Location Marker Type
			ImageView checkMarkCurrentLocation = (ImageView) findViewById(R.id.checkMarkCurrentLocation);
			ImageView checkMarkSearchedLocation = (ImageView) findViewById(R.id.checkMarkSearchedLocation);
			
			RelativeLayout RelativeLayoutCurrentLocation = (RelativeLayout) findViewById(R.id.RelativeLayoutCurrentLocation);
			RelativeLayoutCurrentLocation.setOnClickListener(new CurrentLocationClickListener(this, checkMarkCurrentLocation, checkMarkSearchedLocation));
			
			RelativeLayout RelativeLayoutSearchedLocation = (RelativeLayout) findViewById(R.id.RelativeLayoutSearchedLocation);
			RelativeLayoutSearchedLocation.setOnClickListener(new SearchedLocationClickListener(this, checkMarkCurrentLocation, checkMarkSearchedLocation));
			
			// Any unit other than KM marks miles.
			if(AppState.distanceUnit == DistanceUnit.KM){
	        	checkMarkKilometers.setVisibility(View.VISIBLE);
	        	checkMarkMiles.setVisibility(View.INVISIBLE);
	        }else{
	        	checkMarkKilometers.setVisibility(View.INVISIBLE);
	        	checkMarkMiles.setVisibility(View.VISIBLE);
	        }
			
			// Only CURRENT_LOCATION_GREEN_DOT marks current location; every other marker type
			// marks searched location.
			if(AppState.locationMarker == MapMarkerType.CURRENT_LOCATION_GREEN_DOT){
	        	checkMarkCurrentLocation.setVisibility(View.VISIBLE);
	        	checkMarkSearchedLocation.setVisibility(View.INVISIBLE);
	        }else{
	        	checkMarkCurrentLocation.setVisibility(View.INVISIBLE);
	        	checkMarkSearchedLocation.setVisibility(View.VISIBLE);
	        }
			
			// A sort order that is neither NAME nor DISTANCE leaves both marks hidden, so neither
			// option looks chosen.
			if(AppState.sortOrder == SortKey.NAME){
				checkMarkNames.setVisibility(View.VISIBLE);
				checkMarkDistance.setVisibility(View.INVISIBLE);
        	}else if(AppState.sortOrder == SortKey.DISTANCE){
        		checkMarkNames.setVisibility(View.INVISIBLE);
        		checkMarkDistance.setVisibility(View.VISIBLE);
        	}else{
        		checkMarkNames.setVisibility(View.INVISIBLE);
        		checkMarkDistance.setVisibility(View.INVISIBLE);
        	}
			
		} else {
            
			/*select the radio button of avaliable distance metric */
	        
			RadioGroup radioGroupUnits = (RadioGroup) findViewById(R.id.radioGroupUnits);
			
			// The listeners are attached before the stored choices are checked below, so any
			// change event raised by checkRadioButton reaches them.
			radioGroupUnits.setOnCheckedChangeListener(new DistanceUnitChangeListener(this));
			
			/*select the radio button of sort order list type */
			
			RadioGroup radioGroupNameDis = (RadioGroup) findViewById(R.id.radioGroupNameDistance);
		
			radioGroupNameDis.setOnCheckedChangeListener(new SortOrderChangeListener(this));
			
			/*select the radio button of location used for distance measurement*/
			
			RadioGroup radioGroupDisMeasured = (RadioGroup) findViewById(R.id.radioGroupDistanceMeasured);
			
			radioGroupDisMeasured.setOnCheckedChangeListener(new LocationModeChangeListener(this));	 
			
			// KM checks index 0 and any other unit checks index 2.
			if(AppState.distanceUnit == DistanceUnit.KM){
				/*select KM Radio Button*/
				AppUtils.checkRadioButton(radioGroupUnits, 0);
	        }else{
	        	/*select Mile Radio Button*/
	        	AppUtils.checkRadioButton(radioGroupUnits, 2);
	        }
			
			// Unlike the version 2 branch, which reads AppState.locationMarker, this mode comes
			// from the measuredFromCurrentLocation preference: false checks index 2 and true
			// checks index 0.
			if(!AppState.prefs.getBoolean("measuredFromCurrentLocation")){
	        	AppUtils.checkRadioButton(radioGroupDisMeasured, 2);
	        }else{
	        	AppUtils.checkRadioButton(radioGroupDisMeasured, 0);
	        }	
			
			// NAME checks index 0, DISTANCE index 2, and any other value index 4.
			if(AppState.sortOrder == SortKey.NAME){
        		AppUtils.checkRadioButton(radioGroupNameDis, 0);
        	}else if(AppState.sortOrder == SortKey.DISTANCE){
        		AppUtils.checkRadioButton(radioGroupNameDis, 2);
        	}else{
        		AppUtils.checkRadioButton(radioGroupNameDis, 4);
        	}        
        }
        
        /* Log Page Info */
        DebugLog.logDebug(getApplicationContext(),"209");
        
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // Back finishes and returns true, so the superclass does not also act on it.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	 finish();
	    	 return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	/**
	 * context is used only for the builder; both TextViews are created with this activity.
	 */
	public final void showDialog(String title, String message, Activity context, String buttonLabel) {
		
		try {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			TextView msg = new TextView(this);
			msg.setText(message);
			msg.setGravity(Gravity.CENTER_HORIZONTAL);
			msg.setTextColor(Color.WHITE);
			msg.setTextSize(18);
			msg.setPadding(10, 0, 10, 10);
			builder.setView(msg);
			
			TextView t = new TextView(this);
			t.setText(title);
			t.setGravity(Gravity.CENTER_HORIZONTAL);
			t.setTextColor(Color.WHITE);
			t.setTextSize(20);
			t.setPadding(0, 10, 0, 10);
			builder.setCustomTitle(t);
			
			builder.setPositiveButton(buttonLabel,new GeneralSettingsDismissListener(this));		
			builder.show();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
