/*
 * Shows a tab-hosted Google map centered on a searched place, the device's location or a Toronto
 * fallback, and loads points of interest onto it. onCreate gets the map and gives
 * AppState.defaultCriteria a starting point. onResume rebinds the listeners, moves the camera from
 * the current, pending or default criteria, places the searched-location pin and starts GPS
 * tracking with this activity as the listener. Location fixes, filter callbacks through
 * onItemsLoaded and some resumes call loadPois, which starts a PoiLoader thread. Most state sits
 * in static AppState fields shared with other screens, and onPause writes the visible bounds back
 * into the default criteria.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.tabcontrol.TabBarActivity;
import app.renvazo.kia.tabcontrol.TabItem;
import app.renvazo.kia.helpbox.HelpboxBinder;
import app.renvazo.kia.helpbox.ItemsCallback;
import a.renvazo.kia.service.AppHelper;
import a.renvazo.kia.service.PoiLoader;
import app.renvazo.kia.net.NetworkUtils;
import a.renvazo.kia.route.Place;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import app.renvazo.kia.org.map.GpsTracker;
import app.renvazo.kia.org.map.PoiOverlay;
import app.renvazo.kia.org.map.StatusPanel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Acts as the location listener registered in onResume and as the filter-selector callback, so GPS
 * fixes and filter results arrive on this same instance that owns the map.
 */
public class TravelMap extends TabBarActivity implements ItemsCallback, LocationListener {
   public EditText searchEdit;
   public MapView mapView;
   public PoiOverlay mapOverlay;
   /**
    * Static, so it outlives any one instance; onDestroy sets it to null.
    */
   public static PoiOverlay sharedMapState;
   public View.OnTouchListener touchListener;
   public StatusPanel searchProgress;
   /**
    * Volatile, so a write from one thread is seen by reads on another.
    */
   public volatile boolean updating = false;
   public volatile boolean cancelled = false;
   public boolean searching;
   private static boolean initialized = false;
   /**
    * Taken from the map fragment in onCreate; the listener setup in onResume and the camera moves
    * assume it is set.
    */
   GoogleMap googleMap;
   /**
    * The blue pin for the searched place; each resume removes the old one before it may add a new
    * one, so at most one stays on the map.
    */
   Marker searchMarker;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.travel_map);
      
      try {
         // The mapReady flag is cleared after the first alert, so later creates with GPS still off
         // show no second dialog until something sets the flag again.
         if(!AppUtils.isGpsEnabled(this) && AppState.mapReady) {
            showAlert(this.getString(R.string.TXT_TITLE_LOCATION_SERVICE_UNAVAILABLE), this.getString(R.string.MSG_LOCATION_SERVICE_UNAVAILABLE), this, this.getString(R.string.TXT_BTN_DISMISS));
            AppState.mapReady = false;
         }
      
         // Shared screen reference, set again in onResume because another screen may have replaced
         // it in between.
         AppState.currentActivity = this;
         
         ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));
         googleMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
         googleMap.getUiSettings().setZoomControlsEnabled(false);
         
         GpsTracker.fetchLastKnownLocation(this.getApplicationContext());
         
         
         // First run only: default criteria are built once and then reused on every later create.
         if(AppState.defaultCriteria == null) {
            AppState.defaultCriteria = AppState.createDefaultCriteria();
            AppState.searchZoom = 11;
         }
      
         // A missing center is filled in this order: Toronto when there is neither a search point
         // nor pending criteria; a copy of the pending criteria when GPS is off; otherwise the
         // last search point, whose value may itself be null.
         if(AppState.defaultCriteria.getPoint() == null) {
            if(AppState.searchPoint == null && AppState.pendingCriteria == null) {
               AppState.defaultCriteria.setPoint(new GeoPoint(43.6532250d, -79.3831840d));
               AppState.defaultCriteria.name = "Toronto, ON, Canada";
               AppState.searchZoom = 11;
            } else if(!AppUtils.isGpsEnabled(this) && AppState.pendingCriteria != null) {
               AppState.defaultCriteria = AppState.pendingCriteria.copy();
            } else {
               AppState.defaultCriteria.setPoint(AppState.searchPoint);
               AppState.searchZoom = 11;
            }
         }
         

         LinearLayout searchBox = (LinearLayout) findViewById(R.id.searchBox);
         ImageView btnOpen = (ImageView) findViewById(R.id.ImageView02);
         ImageView btnCollapse = (ImageView) findViewById(R.id.ImageView01);

         HelpboxBinder.bindSmallToggle(searchBox, btnOpen, btnCollapse);
         // Any exception above skips this and the toggle binding, because the whole setup shares
         // one catch.
         AppState.getCachedMapState().refreshPending = false;

      } catch(Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Keeps the text before the first question mark, so "a/b?x=1" gives "a/b"; a string with no
    * question mark comes back whole.
    */
   public static String stripQuery(String s) {
      return s.split("\\?")[0];
   }
   
   /**
    * Turns one POI JSON record into a Bundle of strings; unparsable JSON returns null. Keys
    * missing from valid JSON are stored as empty strings, since optString falls back to that.
    */
   public static Bundle jsonToBundle(String dataset) {
      JSONObject json = null;
      try {
         json = new JSONObject(dataset);
      } catch(JSONException ex) {}
      Bundle properties = null;
      
      if(json != null) {
         properties = new Bundle();
         properties.putString("id", json.optString("id"));
         properties.putString("name", json.optString("name"));
         properties.putString("street", json.optString("street"));
         properties.putString("city", json.optString("city"));
         properties.putString("state", json.optString("state"));
         properties.putString("zip", json.optString("zip"));
         properties.putString("phone", json.optString("phone"));
         properties.putString("propType", json.optString("propType"));
         
         properties.putString("rating", json.optString("rating"));
         properties.putString("price", json.optString("price"));
         
         properties.putString("pClass", json.optString("pClass"));
         properties.putString("provider", json.optString("provider"));
         
         properties.putString("lev1", json.optString("lev1"));
         properties.putString("lev2", json.optString("lev2"));
         properties.putString("lev3", json.optString("lev3"));

         // coordinates are passed on as integer microdegrees
         Float lat = Float.parseFloat(json.optString("x"));
         Float lng = Float.parseFloat(json.optString("y"));
         // Scaling by a million gives microdegrees, e.g. "1.5" becomes 1500000. The float math can
         // shift the last digits of long coordinates.
         lat *= 1000000;  
         Integer latInt = Math.round(lat);   
         
         lng *= 1000000;  
         Integer lngInt = Math.round(lng);   
         
         properties.putString("x", latInt.toString());
         properties.putString("y", lngInt.toString());
      }

      return properties;
   }
   
   public void onResume() { 
      super.onResume();
      System.gc();
      // The listeners, status panel and search text are all rebuilt on each resume, so returning
      // from another screen picks up changed shared state.
      DebugLog.logDebug(this.getApplicationContext(), "200");

      // finish only schedules closing, so the rest of this method still runs once.
      if(!NetworkUtils.isNetworkAvailable(this)) {
         TravelMap.this.finish();
      }
   
      try {
         AppUtils.setAppLocale(this);
         AppState.currentActivity = this;
      
         ImageButton btnBack = (ImageButton) (findViewById(R.id.btnBack));
         btnBack.setOnClickListener(new TravelMapClickListener(this));
      
         // A new StatusPanel each resume; loadPois shows progress only when this field is set.
         searching = false;
         
         searchProgress = new StatusPanel(this);
         searchProgress.setOnClickListener(new MapZoomClickListener(this));
         
         searchEdit = (EditText) findViewById(R.id.editSearch);
         // Cleared first so that, if refreshSearchText fails, no stale text from an earlier visit
         // is left.
         searchEdit.setText("");

         searchEdit.setOnTouchListener(new MapTouchListener(this));

         refreshSearchText();
         

         ImageView center = (ImageView) findViewById(R.id.btnCrosshair);
         center.setOnClickListener(new MyLocationClickListener(this));
      
         googleMap.setOnCameraChangeListener(new CameraChangeListener(this));
         googleMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
         googleMap.setOnMarkerClickListener(new MarkerClickListener(this));
         googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
      
         AppUtils.prepareActivity(this);
      
      } catch(Exception e) {
         e.printStackTrace();
      }
      try {    
         // Current criteria set by another screen take priority over the defaults and are cleared
         // at the end, so this branch runs once per new selection.
         if(AppState.currentCriteria() != null) {
            
            AppState.getCachedMapState().pendingPlace = AppState.pendingCriteria;
            AppState.defaultCriteria = AppState.currentCriteria();
            
            // derive the center point from the bounds
            BoundingBoxE6 b = AppState.currentCriteria().getBounds();
            // With bounds, the default point becomes their center, so a later resume without new
            // criteria returns to the same area.
            if(b != null) {
              
               AppState.defaultCriteria.setPoint(b.getCenter());
               AppState.defaultCriteria.setBounds(b);  
               
            }
            
            if(googleMap != null && AppState.pendingCriteria != null && AppState.pendingCriteria.getPoint() != null ) {
              
               // E6 values are integer microdegrees, so dividing by 1E6 gives degrees, e.g.
               // 43653225 gives 43.653225.
               googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.pendingCriteria.getPoint().getLatitudeE6() / 1E6d, AppState.pendingCriteria.getPoint().getLongitudeE6() / 1E6d), AppState.searchZoom));
            }
            
            AppState.setCurrentCriteria(null);
         } else {
            // No new selection: return to the saved default point and load POIs there.
            if(AppState.defaultCriteria.getPoint() != null) {
               googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.defaultCriteria.getPoint().getLatitudeE6() / 1E6d, AppState.defaultCriteria.getPoint().getLongitudeE6() / 1E6d), AppState.searchZoom));
               
               loadPois();
            }
         }
                  
         refreshSearchText();
         
         
         
         //////////////////////if we are dealing with current location...
         if(searchEdit != null && (searchEdit.getText().toString().equalsIgnoreCase("Current Location") || searchEdit.getText().toString().equalsIgnoreCase("Emplacement actuel"))) {
            if(searchMarker != null) {
               searchMarker.remove();
            }
            
            // The built-in my-location button is hidden; the crosshair image, wired to
            // MyLocationClickListener above, is used instead.
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
         } else {
            if(searchMarker != null) {
               searchMarker.remove();
            }
            
            
            // A pending criteria object with no center gets no marker.
            if(AppState.pendingCriteria != null && AppState.pendingCriteria.getPoint() != null) {
               GeoPoint g1 = AppState.pendingCriteria.getPoint();
               LatLng ll = new LatLng(g1.getLatitudeE6() / 1E6d, g1.getLongitudeE6() / 1E6d);
               
               searchMarker = googleMap.addMarker(new MarkerOptions()
                   .title("searched")
                   .position(ll)
                   .icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_pin))
                   );
            }
         }
         
         // without GPS and a usable searched location, fall back to Toronto
         if(googleMap != null && !AppUtils.isGpsEnabled(this) && (AppState.pendingCriteria == null || AppState.pendingCriteria.getPoint() == null || AppState.pendingCriteria.getPoint().getLatitudeE6() == 0 || AppState.pendingCriteria.getPoint().getLongitudeE6() == 0)) {
            try {
                 AppState.defaultCenter = new GeoPoint(43.6532250d, -79.3831840d);
              
                 // Overwrites any label refreshSearchText set, so the box names the place the
                 // camera moves to.
                 searchEdit.setText("Toronto, ON, Canada");
                 AppState.defaultZoom = 12;
                 googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.defaultCenter.getLatitudeE6() / 1E6d, AppState.defaultCenter.getLongitudeE6() / 1E6d), AppState.defaultZoom));
              }
              catch(Exception ex) {
                 ex.printStackTrace();
              }
         }
         
         // Registers this activity so that filter results come back through onItemsLoaded.
         TravelFilterSelector.getInstance(this);
         TravelFilterSelector.setCallback(this);
         
         // From here location fixes reach onLocationChanged.
         GpsTracker.startTracking(this.getApplicationContext(), this);
         
      } catch(Exception ex) {
         ex.printStackTrace();
      }
   }   
   

 
   
   public void onPause() {
      super.onPause();
      System.gc();
      
      if(googleMap != null) {
         // The visible region is stored as the default bounds, so the next resume can recenter on
         // the same area through the bounds logic above.
         LatLngBounds b = googleMap.getProjection().getVisibleRegion().latLngBounds;    
         // BoundingBoxE6 takes north, east, south, west, so the corners are passed in that order.
         BoundingBoxE6 bounds = new BoundingBoxE6(b.northeast.latitude, b.northeast.longitude, b.southwest.latitude, b.southwest.longitude);
         AppState.defaultCriteria.setBounds(bounds);   
      }
            
      System.gc();
   }

   @Override
   public void onLocationChanged(Location location) {
      try {
         
 
         AppState.lastLocation = location;      
         // The search bounds follow the visible region on every fix, while the camera moves only
         // the first time, while the default point is still null.
         GeoPoint center = new GeoPoint(AppState.lastLocation);
         
         if(googleMap != null) {
            LatLngBounds b = googleMap.getProjection().getVisibleRegion().latLngBounds;    
            BoundingBoxE6 bounds = new BoundingBoxE6(b.northeast.latitude, b.northeast.longitude, b.southwest.latitude, b.southwest.longitude);
            AppState.searchBounds = bounds;

            if(AppState.defaultCriteria.getPoint() == null) {
               // Setting the point here keeps later fixes from moving the camera or reloading POIs
               // again.
               AppState.defaultCriteria.setPoint(center);
               AppState.defaultCriteria.setBounds(bounds);
               
            
               googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.defaultCriteria.getPoint().getLatitudeE6() / 1E6d, AppState.defaultCriteria.getPoint().getLongitudeE6() / 1E6d), AppState.searchZoom));
               loadPois();
            }   
   
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
         }
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onProviderDisabled(String provider) {
      
   }

   @Override
   public void onProviderEnabled(String provider) {
      
   }

   @Override
   public void onStatusChanged(String provider, int status, Bundle extras) {
      
   }   
   
   @Override
   public final void onItemsLoaded(List cachedDetails) {
      loadPois();
      System.gc();
   }

   public void onLowMemory() {
      super.onLowMemory();
      System.gc();
      System.gc();
   }
   
   public void onStop() {
      super.onStop();
      System.gc();
   }
   
   public void onDestroy() {
      super.onDestroy();
      System.gc();

      // Drops references to views and listeners; the static shared state is cleared too, so other
      // instances also lose it.
      searchEdit = null;
      mapView = null;
      mapOverlay = null;
      touchListener = null;
      searchProgress = null;
      sharedMapState = null;
         
      // Cancels any toast still showing through the shared helper so it does not remain after the
      // screen is gone.
      if(AppHelper.toast != null) {
         AppHelper.toast.cancel();
      }

      System.gc();
   }
   
   /**
    * Shows the searching status and loads the points of interest for the map in the background.
    */
   public final void loadPois() {
      try {

         // With a map but no status panel (before the first resume), loading still starts, only
         // without the progress message.
         if(googleMap != null && searchProgress != null) {
            searchProgress.show(this.getString(R.string.TXT_STR_INFO_SEARCHING), true, false);
         }
         
         if(googleMap != null) {
            // The loader gets this activity and the map and runs on its own thread, so the UI
            // thread is not blocked; each call starts a new thread.
            PoiLoader loader = new PoiLoader(this, googleMap, "D");
            (new Thread(loader)).start();
         }
      } catch(Exception ex) {
         ex.printStackTrace();
      }
   }
   
   public final void refreshSearchText() {
      try {
         // No default criteria leave an empty search box.
         if(AppState.defaultCriteria == null) {
            searchEdit.setText("");
         } else {
            String searchText = AppState.defaultCriteria.getDisplayName();
            // language holding "fr" selects the French current-location label. A null
            // language throws and is caught, leaving the text unchanged. Display names other
            // than the two labels are shown as they are.
            if(AppState.language.equalsIgnoreCase("fr")) {
               if(searchText.equalsIgnoreCase("Emplacement actuel") || searchText.equalsIgnoreCase("Current Location")) {
                  searchEdit.setText("Emplacement actuel");
               } else {
                  searchEdit.setText(AppState.defaultCriteria.getDisplayName());
               }
   
            } else {
               if(searchText.equalsIgnoreCase("Emplacement actuel") || searchText.equalsIgnoreCase("Current Location")) {
                  searchEdit.setText("Current Location");
               } else {
                  searchEdit.setText(AppState.defaultCriteria.getDisplayName());
               }
            }
         }
      } catch(Exception ex) {
         ex.printStackTrace();
      }
   }
   
   public final void showAlert(String titleText, String messageText, Activity parent, String dismissText) {
      try {
         // The dialog is built on the given parent activity, while its title and message views use
         // this activity as their context.
         AlertDialog.Builder errMsg = new AlertDialog.Builder(parent);
         
         TextView textMessage = new TextView(this);
         textMessage.setText(messageText);
         textMessage.setGravity(Gravity.CENTER_HORIZONTAL);
         textMessage.setTextColor(Color.WHITE);
         textMessage.setTextSize(18);
         textMessage.setPadding(10, 0, 10, 10);         
         errMsg.setView(textMessage);
         
         TextView textTitle = new TextView(this);
         textTitle.setText(titleText);
         textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
         textTitle.setTextColor(Color.WHITE);
         textTitle.setTextSize(20);
         textTitle.setPadding(0, 10, 0, 10);    
         errMsg.setCustomTitle(textTitle);
         
         // The only button closes the dialog through DialogDismissListener.
         errMsg.setPositiveButton(dismissText, new DialogDismissListener(this));
         errMsg.show();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   /*========================================[  OVERRIDES  ]==============================================*/
   @Override
   public final void displayScreen(Bundle payload) {
      // Swaps the content pane of the root tab container for the activity on top of the current
      // tab's stack; that stack must not be empty, or the index size minus one is out of range.
      TabBarActivity tabContainer = resolveRoot(this);
      LinearLayout contentPane = (LinearLayout) tabContainer.findViewById(R.id.contentPane);
      contentPane.removeAllViews();
      ArrayList curStack = (ArrayList) tabContainer.tabStacks.get(tabContainer.currentTab);
      TabItem currentItem = (TabItem) curStack.get(curStack.size() - 1);           
      // CLEAR_TOP ends any activities above an existing instance of this class, so it is reused
      // instead of stacked.
      Intent launchTab = new Intent(tabContainer.getApplicationContext(), currentItem.activityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

      if(payload != null) {
         launchTab.putExtras(payload);
      }
      
      // Started under the current screen id, so a second call with the same id reuses the local
      // activity manager's entry.
      Window window = tabContainer.getLocalActivityManager().startActivity(tabContainer.currentScreenId(), launchTab);
      View view = window.getDecorView();
      contentPane.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
   }
   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back closes only this activity and consumes the event; other keys go to the default
      // handling.
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         this.finish();
         return true;
      }
      
      return super.onKeyDown(keyCode, event);
   }
      
}
