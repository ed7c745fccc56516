package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.tabcontrol.TabBarActivity;
import app.renvazo.kia.helpbox.HelpboxBinder;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import app.renvazo.kia.org.map.GpsTracker;
import app.renvazo.kia.org.map.StatusPanel;
import app.renvazo.kia.org.map.SwipeTouchListener;
import a.renvazo.kia.route.Route;
import a.renvazo.kia.service.AppHelper;
import a.renvazo.kia.service.RouteFetchTask;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.util.constants.MapViewConstants;

/**
 * Displays the active route. The route directions are loaded on a background thread when the screen is shown.
 */
public class TravelRouteMain extends TabBarActivity implements LocationListener, View.OnClickListener, ItemizedIconOverlay.OnItemGestureListener, MapViewConstants {
    Button voiceButton;
    private ImageView leftArrow;
    public ImageView rightArrow;
    private ImageView carouselBar;
    private ViewFlipper directionsFlipper;
    public LinearLayout helpBox;
    public LinearLayout helpBoxSub;
    public StatusPanel statusPanel;
    /** While true, tapping the status panel opens the trip editor. */
    public boolean mapStatus = false;
    public boolean routeFetching = false;
    public boolean isTracking = false;
    /**
     * 0 is the whole-trip overview card, and values from 1 upward are direction steps.
     */
    public int routeIndex = 0;
    public boolean isActive = true;
    
    /** A google maps instance */
	private GoogleMap map;
	
	/** A marker for the route */
	private Marker routeMarker;
	
	/** The button to save the current route */
	private Button saveButton;
	
	public final boolean hasBackButton() {
		return false;
	}

	public final boolean isRouteMode() {
		return true;
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups find nothing.
        setContentView(R.layout.travel_route);
        
        try {
        	
        	helpBox = (LinearLayout) findViewById(R.id.helpBox);
        	helpBox.setVisibility(View.GONE);
        	// The application context is passed so the lookup does not hold on to this activity.
        	GpsTracker.fetchLastKnownLocation(this.getApplicationContext());
        	
        }
        catch(Exception ex) {
        	ex.printStackTrace();
        }
        
    }
    
    /**
     * Rebuilds the route state from the cached map state, binds the views and the map,
     * draws the route and starts loading its directions.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.gc();
        try {
	        AppUtils.setAppLocale(this);
	        // addDirectionRow reads AppState.currentActivity to format the id text, so it must
	        // point at this screen first.
	        AppState.currentActivity = this;
	        
	        // A missing cached route, or one lacking either endpoint, gives an empty working
	        // route. Otherwise the endpoints are copied so edits here do not change the cached
	        // state.
	        if (AppState.getCachedMapState() == null || AppState.getCachedMapState().toPoint == null || AppState.getCachedMapState().fromPoint == null) {
	        	AppState.secondaryMapState = new Route();
	        	AppState.secondaryMapState.fromPoint = null;
        		AppState.secondaryMapState.toPoint = null;
	        } else {
		        AppState.secondaryMapState = new Route();
		        AppState.secondaryMapState.fromPoint = AppState.getCachedMapState().fromPoint.copy();
		        AppState.secondaryMapState.toPoint = AppState.getCachedMapState().toPoint.copy();
		        AppState.secondaryMapState.isSaved = AppState.getCachedMapState().isSaved;
		        AppState.secondaryMapState.index = AppState.getCachedMapState().index;
	        }
	
	        statusPanel = new StatusPanel(this);
	        
	        helpBox = (LinearLayout) findViewById(R.id.helpBox);
	        helpBox.setVisibility(View.GONE);
	        ImageView arrow = (ImageView) findViewById(R.id.imgCarouselArrow);
	        carouselBar = (ImageView) findViewById(R.id.imgCarouselBar);
	        helpBoxSub = (LinearLayout) findViewById(R.id.helpBoxSub);
	        leftArrow = (ImageView) findViewById(R.id.routeLeftArrow);
	        // Both arrows start unclickable and are enabled only by arrow navigation or
	        // showCurrentStep.
	        leftArrow.setClickable(false);
	        leftArrow.setOnClickListener(this);
	        rightArrow = (ImageView) findViewById(R.id.routeRightArrow);
	        rightArrow.setClickable(false);
	        rightArrow.setOnClickListener(this);
	        directionsFlipper = (ViewFlipper) findViewById(R.id.route_directions);
	        directionsFlipper.setOnTouchListener(new RouteMainImageHolder(this, leftArrow, rightArrow));
	        HelpboxBinder.bindToggle(helpBoxSub, arrow, carouselBar);
	        arrow.setImageResource(R.drawable.btn_route_arrow_normal);
	        carouselBar.setImageResource(R.drawable.bg_directions_helpbox);
	
	        voiceButton = (Button) findViewById(R.id.btnVoice);
	        if(!AppState.voiceGuidance){
	            voiceButton.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.btn_red_normal));
	        }else{
	            voiceButton.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.btn_red_pressed));
	            try {
					// With routeIndex still 0, get(-1) throws and is caught, so nothing is spoken
					// on the overview card.
					AppUtils.speakText(getApplicationContext(), AppState.secondaryMapState.segments.get(routeIndex - 1));
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	        
	        voiceButton.setOnClickListener(new RouteMainToggleClickListener(this));
	        statusPanel.setOnClickListener(new RouteMainMapStatusListener(this));
	        ViewUtils.bindMenuButton(this, (ImageButton)findViewById(R.id.btnMenu));
	        
	        // back button
	        ImageButton backButton = (ImageButton)findViewById(R.id.btnBack);
	        backButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.btn_back));
	        backButton.setOnClickListener(new RouteMainActionClickListener(this));
	
	        //edit button
	        Button editButton = (Button) findViewById(R.id.btnEdit);
	        editButton.setText(getString(R.string.TXT_BTN_EDIT));
	        editButton.setOnClickListener(new RouteMainNewTripListener(this));

	        //save button
	        this.saveButton = (Button) findViewById(R.id.btnSave);
	        this.saveButton.setText(getString(R.string.TXT_BTN_SAVE));
	        this.updateSaveButton();
	        this.saveButton.setOnClickListener(new RouteMainAddTripListener(this));
	        
	        //create the map.
	        MapFragment mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.map);
			// getMap can return null when the map is not available, which is why later drawing
			// checks map first.
			this.map = mapFragment.getMap();
			
			// disable the zoom controls.
			if (this.map != null) this.map.getUiSettings().setZoomControlsEnabled(false);
	        
	        // show the hint in the status panel.
	        statusPanel.show(getString(R.string.TXT_STR_MORE_INFO_EDIT), false, false);
	        mapStatus = true;
	        
	        AppUtils.updateTabIcons(this);
	        
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }
        
        //get the route.
        try {
        	
	        // This second pass also copies overviewPolyline and stepPolylines, which the polyline
	        // drawing below needs. In the else branch it writes into the Route built earlier in
	        // onResume rather than a new one.
	        if (AppState.getCachedMapState() == null || AppState.getCachedMapState().toPoint == null || AppState.getCachedMapState().fromPoint == null) {
	        	AppState.secondaryMapState = new Route();
	        	AppState.secondaryMapState.fromPoint = null;
        		AppState.secondaryMapState.toPoint = null;	        	
	        } else {
		        AppState.secondaryMapState.fromPoint = AppState.getCachedMapState().fromPoint.copy();
		        AppState.secondaryMapState.toPoint = AppState.getCachedMapState().toPoint.copy();
		        AppState.secondaryMapState.isSaved = AppState.getCachedMapState().isSaved;
		        AppState.secondaryMapState.index = AppState.getCachedMapState().index;	
		        AppState.secondaryMapState.overviewPolyline = AppState.getCachedMapState().overviewPolyline;
		        AppState.secondaryMapState.stepPolylines = AppState.getCachedMapState().stepPolylines;
	        }
	        
	        // An unsaved route drops its step index to -1 in both the working copy and the cached
	        // state, so showCurrentStep fits the whole route instead of jumping to a step. isSaved
	        // is then forced to false on the working copy.
	        if (!AppState.secondaryMapState.isSaved) {
	        	AppState.secondaryMapState.index = -1;
	        	AppState.getCachedMapState().index = -1;
	        }

	        AppState.secondaryMapState.isSaved = false;
        
        	if (AppState.secondaryMapState != null && !AppState.secondaryMapState.isIncomplete()) {
	            directionsFlipper.removeAllViewsInLayout();

	            try {
	            	

	            	if (AppState.secondaryMapState.fromPoint != null && AppState.secondaryMapState.toPoint != null) {
	            		
	                	// first center the camera on the start point.
	            		if (this.map != null) {
	            			// E6 coordinates are integer micro-degrees, for example 52370216 / 1E6
	            			// = 52.370216 degrees. The camera is moved before clear(), which
	            			// removes only markers and polylines, not the camera position.
	            			this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.secondaryMapState.fromPoint.getPoint().getLatitudeE6() / 1E6, AppState.secondaryMapState.fromPoint.getPoint().getLongitudeE6() / 1E6), 13.0f));
	            			// Clearing first stops markers and polylines from an earlier onResume
	            			// from stacking up on the map.
	            			this.map.clear();    			
	            			this.addRouteMarker(false, AppState.secondaryMapState.fromPoint.getPoint(), R.drawable.map_start);
	            			this.addRouteMarker(false, AppState.secondaryMapState.toPoint.getPoint(), R.drawable.map_finish);
	            			
	            			// overviewPolyline is first decoded as a single encoded polyline. Only if
	            			// that throws is stepPolylines decoded instead, one polyline per entry, all
	            			// drawn with the same width and colour.
	            			try {
	            				//decode polyline
	            				List<LatLng> decodedPath = PolyUtil.decode(AppState.secondaryMapState.overviewPolyline);
	            				
	            				// now add the polyline
	            				PolylineOptions polyline = new PolylineOptions().width(8).color(Color.BLUE);
	            				
	            				for (int lcv = 0; lcv < decodedPath.size(); lcv++) polyline.add(decodedPath.get(lcv));
	            				this.map.addPolyline(polyline);
		            		}
	            			// in case we are dealing with a group of polylines instead
		            		catch (Exception ex2) {
		            			for (String polylineSegment : AppState.secondaryMapState.stepPolylines) {
		            				// decode the polyline
		            				List<LatLng> decodedPath = PolyUtil.decode(polylineSegment);
		            				
		            				// now add the polyline
		            				PolylineOptions polyline = new PolylineOptions().width(8).color(Color.BLUE);
		            				
		            				for (int lcv = 0; lcv < decodedPath.size(); lcv++) polyline.add(decodedPath.get(lcv));
		            				this.map.addPolyline(polyline);
		            			}
		            		}
	            			
	            		}
		                statusPanel.show(getString(R.string.TXT_STR_GENERATING_ROUTE), true, false);
		                if (this.map != null) {
				            // Directions load on a separate thread so onResume returns at once.
				            // The task is started only when a map exists.
				            RouteFetchTask mapTask = new RouteFetchTask(this);
				            new Thread(mapTask).start();
	            		}
		            }
	            	
	            } catch (Exception e2) {
	            	e2.printStackTrace();
	            }
	            
	
        	}
        
	        // Location updates arrive in onLocationChanged, which only stores the last fix.
	        GpsTracker.startTracking(getApplicationContext(), this);
	        this.updateSaveButton();
        }
        catch (Exception ex) { ex.printStackTrace(); }
        
        DebugLog.logDebug(this.getApplicationContext(), "206");
    }

    /**
     * Stops and resets the media player so that no direction is read out while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // stop and reset media player on pause
            if (AppState.getMediaPlayer().isPlaying()) {
                AppState.getMediaPlayer().pause();
                AppState.getMediaPlayer().stop();
                AppState.getMediaPlayer().reset();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

    }

    /** When the activity is stopped */
    @Override
    protected void onStop() {
    	super.onStop();
    }

    /**
     * Releases the references to the UI elements.
     */
    @Override
    public void onDestroy() {
        // Clearing the view fields after super lets the views be released with the activity.
        super.onDestroy();

        leftArrow = null;
        rightArrow = null;
        carouselBar = null;
        directionsFlipper = null;
        helpBox = null;
        helpBoxSub = null;
        statusPanel = null;
        voiceButton = null;
        leftArrow = null;
        rightArrow = null;
        carouselBar = null;
        saveButton = null;
    }

    /** Adds a marker with google maps */
    private void addRouteMarker(boolean remove, GeoPoint point, int resourceId) {
    	// A null point returns before any marker is touched, even when remove is true. Calls that
    	// pass null therefore leave the current step marker in place.
    	if (point == null) return;
    	try {
    		/** The actual drawable */
    		
    		if (this.map != null) {
    		 
    		
	    		if (remove) {
	    			
	    			// remove the old marker
	    			if (this.routeMarker != null) this.routeMarker.remove();
	    			// Only the marker held in routeMarker is replaced. Start and finish markers
	    			// are added with remove false, are not tracked, and stay until map.clear().
	    			this.routeMarker = this.map.addMarker(new MarkerOptions().position(new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6)).icon(BitmapDescriptorFactory.fromResource(resourceId)));
	    		}
	    		// else, add the marker
	    		else {
	    			this.map.addMarker(new MarkerOptions().position(new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6)).icon(BitmapDescriptorFactory.fromResource(resourceId)));
	    		}
	    		
    		}
    		
    	}
    	//error 
    	catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }



    /** method that gets called when a location change is reported on the GPS tracker. */
	@Override
	public void onLocationChanged(Location location) {
		AppState.lastLocation = location;
	}

	/** This method is called by the GPS provider when it is disabled. */
	@Override
	public void onProviderDisabled(String arg0) {
		
	}

	/** This method is called by the GPS provider when it is enabled. */
	@Override
	public void onProviderEnabled(String arg0) {
		
	}

	/** This method is called when the status of the location changes. */
	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
		
	}
	
	/** Route markers are drawn on the Google map, so overlay item gestures are not handled. */
	@Override
	public boolean onItemSingleTapUp(int index, Object item) {
		return false;
	}

	@Override
	public boolean onItemLongPress(int index, Object item) {
		return false;
	}

	@Override
	public void onClick(View v) {
		try {
			/** here is what happens if we press the left arrow. */
	        if (v == leftArrow) {
	            if (!AppState.secondaryMapState.isIncomplete()) {
	                // Card 0 is the whole trip, and card n speaks segments.get(n - 1) and marks
	                // waypoints.get(n). Reaching 0 hides the left arrow and makes it unclickable.
	                routeIndex--;
	                
	
	                if (routeIndex <= 0) {
	                    v.setClickable(false);
	                    v.setVisibility(View.INVISIBLE);
	                }
	
	                rightArrow.setVisibility(View.VISIBLE);
	
	                directionsFlipper.setInAnimation(SwipeTouchListener.slideInFromLeft());
	                directionsFlipper.setOutAnimation(SwipeTouchListener.slideOutToRight());
	                directionsFlipper.showPrevious();
	
	                rightArrow.setClickable(true);
	                
	                // go back to the entire trip.
	                if (this.map != null && routeIndex == 0) {
	                	LatLngBounds.Builder builder = new LatLngBounds.Builder();
	                	builder.include(new LatLng(AppState.secondaryMapState.fromPoint.getPoint().getLatitudeE6() / 1E6, AppState.secondaryMapState.fromPoint.getPoint().getLongitudeE6() / 1E6));
	                	builder.include(new LatLng(AppState.secondaryMapState.toPoint.getPoint().getLatitudeE6() / 1E6, AppState.secondaryMapState.toPoint.getPoint().getLongitudeE6() / 1E6));
	                	
	                	// The 80 is padding in pixels around the bounds that hold both endpoints.
	                	CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 80);
	                	this.map.moveCamera(cu);
	                	
	                	this.addRouteMarker(true, null, 0);
	                }
	                
	                else if (this.map != null && routeIndex > 0) {
						GeoPoint markerPoint = new GeoPoint(AppState.secondaryMapState.waypoints.get(routeIndex)[0],
								AppState.secondaryMapState.waypoints.get(routeIndex)[1]);
						
						this.addRouteMarker(true, markerPoint, R.drawable.map_dot_green);
	                	
	                	this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(markerPoint.getLatitudeE6() / 1E6, markerPoint.getLongitudeE6() / 1E6), 16.0f));
	                
	                    // voiceGuidance decides the pressed background of the voice button and
	                    // whether steps are read aloud.
	                    if(AppState.voiceGuidance){
	                        try {
								AppUtils.speakText(getApplicationContext(), AppState.secondaryMapState.segments.get(routeIndex - 1));
							} catch (Exception e) {
								e.printStackTrace();
							}
	                    }
	                }
	            }
	        }
	        
	        /** here is what happens if we press the right arrow. */
	        else if (v == rightArrow) {
	            if (!AppState.secondaryMapState.isIncomplete()) {
	                routeIndex++;
	
	                // The last card index equals segments.size(), so reaching it hides the right
	                // arrow and makes it unclickable.
	                if (routeIndex >= AppState.secondaryMapState.segments.size()) {
	                    v.setClickable(false);
	                    v.setVisibility(View.INVISIBLE);
	                }
	
	                leftArrow.setVisibility(View.VISIBLE);
	
	                directionsFlipper.setInAnimation(SwipeTouchListener.slideInFromRight());
	                directionsFlipper.setOutAnimation(SwipeTouchListener.slideOutToLeft());
	                directionsFlipper.showNext();
	
	                leftArrow.setClickable(true);
	
	                // we need to show a marker on google maps at the correct waypoint moving forward since the route map has changed.
					GeoPoint markerPoint;
	                	
		            // An index outside 1..waypoints.size()-1 falls back to the first waypoint, so
		            // a marker is always placed.
		            if (routeIndex > 0 && routeIndex < AppState.secondaryMapState.waypoints.size()) {
		            	markerPoint = new GeoPoint(AppState.secondaryMapState.waypoints.get(routeIndex)[0],
								AppState.secondaryMapState.waypoints.get(routeIndex)[1]);
		            } else {
	            		markerPoint = new GeoPoint(AppState.secondaryMapState.waypoints.get(0)[0], AppState.secondaryMapState.waypoints.get(0)[1]);
	            	}
						
					// move the waypoint marker
					this.addRouteMarker(true, markerPoint, R.drawable.map_dot_green);
	                	
	                if (this.map != null) this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(markerPoint.getLatitudeE6() / 1E6, markerPoint.getLongitudeE6() / 1E6), 16.0f));

	                // For routeIndex 1..size, routeIndex - 1 is a valid segment position. Anything
	                // else throws and is caught, so nothing is spoken.
	                if(AppState.voiceGuidance && routeIndex <= AppState.secondaryMapState.segments.size() && routeIndex >= 0){
	                    try {
							AppUtils.speakText(getApplicationContext(), AppState.secondaryMapState.segments.get(routeIndex - 1));
						} catch (Exception e) {
							e.printStackTrace();
						}
	                }
	            }
	        }
		}
		catch (Exception ex) { ex.printStackTrace(); }
	}

	public final void showCurrentStep() {
		try {
			
			// no step selected: fit the whole route on the map.
	        if (this.map != null && AppState.secondaryMapState.index == -1) {
	        	LatLngBounds.Builder builder = new LatLngBounds.Builder();
	        	builder.include(new LatLng(AppState.secondaryMapState.fromPoint.getPoint().getLatitudeE6() / 1E6, AppState.secondaryMapState.fromPoint.getPoint().getLongitudeE6() / 1E6));
	        	builder.include(new LatLng(AppState.secondaryMapState.toPoint.getPoint().getLatitudeE6() / 1E6, AppState.secondaryMapState.toPoint.getPoint().getLongitudeE6() / 1E6));
	        	
	        	CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 80);
	        	this.map.moveCamera(cu);
	
	        } else {
	
	            // put a drop pin near the current selected waypoint.
	        	
	        	this.routeIndex = AppState.secondaryMapState.index + 1;
	
	            // on the last step, turn the right arrow off.
	            if (routeIndex >= AppState.secondaryMapState.segments.size()) {
	                rightArrow.setClickable(false);
	                rightArrow.setVisibility(View.INVISIBLE);
	            }
	
	            leftArrow.setVisibility(View.VISIBLE);
	            
	            directionsFlipper.setDisplayedChild(routeIndex);
	
	            leftArrow.setClickable(true);
	            
	            GeoPoint marker = new GeoPoint(AppState.secondaryMapState.waypoints.get(routeIndex)[0], AppState.secondaryMapState.waypoints.get(routeIndex)[1]);
				
				// The step marker and the start and finish markers are redrawn only when the map
				// exists, the step is before the last segment and the step is not the first. Every
				// other case ends in the null-point call below.
				if (this.map == null || (routeIndex < AppState.secondaryMapState.segments.size() && routeIndex != 1)) {
					if (this.map != null) {
						addRouteMarker(true, marker, R.drawable.map_dot_green);
	
						//add both the points.
						addRouteMarker(false, AppState.secondaryMapState.fromPoint.getPoint(), R.drawable.map_start);
						addRouteMarker(false, AppState.secondaryMapState.toPoint.getPoint(), R.drawable.map_finish);
					}
				}
	            
	            else {
	            	addRouteMarker(true, null, 0);
	            }

            // zoom the map here onto the item 
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(marker.getLatitudeE6() / 1E6, marker.getLongitudeE6() / 1E6), 16.0f));
			
            // read the current step out loud while the voice switch is on.
            if(AppState.voiceGuidance){
                try {
                    AppUtils.speakText(getApplicationContext(), AppState.secondaryMapState.segments.get(routeIndex - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		}
		}
		catch (Exception ex) { ex.printStackTrace(); }
	}
	
	/** redraw the ui. */
	@Override
    public final void refreshScreen() {
        // The current screen is displayed again before the superclass refresh.
        super.displayScreen((Bundle) null);
        super.refreshScreen();
        System.gc();
    }
	
	/**
	 * Invoked when the system runs low on memory. Runs the garbage collector.
	 */
	@Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

	public static void addDirectionRow(final TravelRouteMain context, 
			final int routeDirectionId, final boolean totalRoute) {
		try {

            // Any exception in this method is caught, and the row is not added.
            LinearLayout row = (LinearLayout)context.getLayoutInflater().inflate(R.layout.travel_route_direction, null);
            
            StringBuilder stepDesc = new StringBuilder(4);
            StringBuilder stepDistance = new StringBuilder(4);
            TextView fromAddress = (TextView) row.findViewById(R.id.routeFromText);
            TextView toAddress = (TextView) row.findViewById(R.id.routeToText);
            TextView labelFromAddress = (TextView) row.findViewById(R.id.textTitleRouteFrom);
            TextView labelToAddress = (TextView) row.findViewById(R.id.textTitleRouteTo);
            TextView labelDistance = (TextView) row.findViewById(R.id.textTitleRouteDistance);
            TextView stepDistanceText = (TextView) row.findViewById(R.id.routeDistance);

            if (totalRoute) {
        	    String fromName = "";
        	    String toName = "";
        	    
                
                
                // An empty name on an endpoint that is not the current location is replaced with
                // the first or last segment text. This writes into the shared route, not just this
                // row.
                if(!AppState.secondaryMapState.fromPoint.isCurrentLocation && AppState.secondaryMapState.fromPoint.name.equalsIgnoreCase(""))
                	AppState.secondaryMapState.fromPoint.name = AppState.secondaryMapState.segments.get(0);
                if(!AppState.secondaryMapState.toPoint.isCurrentLocation && AppState.secondaryMapState.toPoint.name.equalsIgnoreCase(""))
                	AppState.secondaryMapState.toPoint.name = AppState.secondaryMapState.segments.
                		get(AppState.secondaryMapState.segments.
                		size() - 1);
                
                fromName = AppState.secondaryMapState.fromPoint.name;
                toName = AppState.secondaryMapState.toPoint.name;
                
                // Names longer than 25 characters are cut to 22 and get "...", so they stay at 25.
                // For example, 30 characters become 22 + 3.
                if (fromName.length() > 25)
                	fromName = fromName.substring(0, 22) + "...";
                
                if (toName.length() > 25)
                	toName = toName.substring(0, 22) + "...";
                
                // set this to be the current location.
                if (AppState.secondaryMapState.fromPoint.isCurrentLocation && AppState.secondaryMapState.toPoint.isCurrentLocation) {
                	fromName = context.getString(R.string.TXT_LBL_CURRENT_LOCATION);
                	toName = context.getString(R.string.TXT_LBL_CURRENT_LOCATION);
                } else if (AppState.secondaryMapState.fromPoint.isCurrentLocation)
                	fromName = context.getString(R.string.TXT_LBL_CURRENT_LOCATION);
                else if (AppState.secondaryMapState.toPoint.isCurrentLocation)
                	toName = context.getString(R.string.TXT_LBL_CURRENT_LOCATION);

                stepDistance.append(AppState.secondaryMapState.getTotalDistance() + " (" + AppState.secondaryMapState.getDurationText(AppState.currentActivity) + ")");

                labelFromAddress.setText(context.getString(R.string.TXT_LBL_FROM) + " ");
                fromAddress.setText(fromName);

                labelToAddress.setText(context.getString(R.string.TXT_LBL_TO) + " ");
                labelToAddress.setVisibility(View.VISIBLE);
                toAddress.setText(toName);
                toAddress.setVisibility(View.VISIBLE);

            } else {

                // Steps are numbered from 1 and shown on one line, with newlines replaced by
                // spaces.
                stepDesc.append(((routeDirectionId + 1) + ". " + AppState.secondaryMapState.segments.get(routeDirectionId)).replace("\n", " "));

                // get rid of labels
                labelFromAddress.setText("");
                fromAddress.setText(stepDesc.toString());

                labelToAddress.setText("");
                labelToAddress.setVisibility(View.GONE);
                toAddress.setText("");
                toAddress.setVisibility(View.GONE);

            }

            if (totalRoute) {
                labelDistance.setText("Distance: ");
                stepDistanceText.setText("");
                stepDistanceText.setText(stepDistance);
            } else if (routeDirectionId >= AppState.secondaryMapState.segments.size() - 1) {
                labelDistance.setText("");
                stepDistanceText.setText("");
                stepDistanceText.setText(stepDistance);
            } else {
            	labelDistance.setText("");
                stepDistanceText.setText("");
                // distances holds text. If parseDouble throws, the exception skips addView, so
                // this row never reaches the flipper.
                stepDistanceText.setText(context.getString(R.string.TXT_STR_DRIVE_FOR) + " " +
                		AppUtils.formatDistance(Double.parseDouble(AppState.secondaryMapState.distances.get(routeDirectionId)), AppState.distanceUnit));
            }

            // Rows are appended in call order, and that order defines the flipper card indices
            // used by onClick and showCurrentStep.
            context.directionsFlipper.addView(row);

        }
        catch (Exception ex) { ex.printStackTrace(); }
    }
	
	/** Called whenever the "back" key on the device is pressed */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// called whenever the back key is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// The back key always pops this screen and is consumed, so it never reaches the
        	// superclass.
        	this.popScreen();
            handled = true;
        } else {
        	handled = super.onKeyDown(keyCode, event);
        }
        return handled;
	}
	
	/**
	 * Enables the "save" button only for a route with both endpoints set, distinct endpoint names
	 * and no saved copy yet; otherwise the button is disabled.
	 */
	private void updateSaveButton() {
		try {
			
			// A missing route is replaced with an empty one, so later code that reads
			// secondaryMapState finds an object.
			if (AppState.secondaryMapState == null) {
	        	AppState.secondaryMapState = new Route();
	        	AppState.secondaryMapState.fromPoint = null;
        		AppState.secondaryMapState.toPoint = null;	    
        		
        		// disable the save button when we cannot continue.
        		this.saveButton.setEnabled(false);
			}
			
			else {

	            //check to see if we have both endpoints in the route we are displaying
	            if (AppState.secondaryMapState.fromPoint == null) this.saveButton.setEnabled(false);
	            else if (AppState.secondaryMapState.toPoint == null) this.saveButton.setEnabled(false);
	            else if (AppState.secondaryMapState.fromPoint.name.equalsIgnoreCase(AppState.secondaryMapState.toPoint.name)) this.saveButton.setEnabled(false);
	            else this.saveButton.setEnabled(true);
	            
	            // This local variable shadows the field, so the displayed step is not changed. A
	            // result other than -1 means a stored copy exists, which disables the button.
	            int routeIndex = AppHelper.findRouteIndex(AppState.secondaryMapState);
	            
	            //route is saved so we disable the button.
	            if (routeIndex != -1) {
	            	this.saveButton.setEnabled(false);
	            }
			}
		}
		//error.
		catch (Exception ex) { ex.printStackTrace(); }
	}

}
