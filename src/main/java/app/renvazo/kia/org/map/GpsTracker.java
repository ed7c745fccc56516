package app.renvazo.kia.org.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import app.renvazo.kia.org.AppState;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Standard location listener that holds on to the last known location obtained by any provider.
 *
 */
public final class GpsTracker implements LocationListener {

    /**
     * Gives at least two integer digits and exactly six decimals. For example, 4.5 gives
     * "04.500000" and -73.5 gives "-73.500000".
     */
    public static final NumberFormat COORDINATE_FORMAT = new DecimalFormat("#00.000000", new java.text.DecimalFormatSymbols(java.util.Locale.US));
    /**
     * The shared tracker: LocationStartTask creates it and stop() clears it.
     */
    static GpsTracker instance = null;
    
    private boolean started = false;
    Context context;
	LocationListener listener;
	
    /** Most recent location fix obtained from any provider. */
    private Location lastLocation = null;

    /** Creates a GpsTracker for the given context. */
    private GpsTracker(Context context) {
        this.context = context;
    }

    /** Creates a GpsTracker for the given context that forwards location updates to a Listener. */
    public GpsTracker(Context context, LocationListener listener) {
        this(context);
        setListener(listener);
    }

    /**
     * A new listener gets the last fix at once, if one exists, instead of waiting for the next
     * update.
     */
    private void setListener(LocationListener listener) {
        this.listener = listener;
        if (this.lastLocation != null) {
        	listener.onLocationChanged(this.lastLocation);
        }
    }

    /**
     * The listener is replaced on every call, but updates are requested only on the first start.
     * They come from every provider, enabled or not, at a 0 ms minimum interval and a 1000 m
     * minimum distance, delivered on the main looper (the calling thread's looper never runs).
     */
    public final void start(LocationListener listener) {
		setListener(listener);

        if (!started) {
        	fetchLastKnownLocation(this.context);
            
            String provider;
            LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);            
            List<String> providerNames = locationManager.getAllProviders();
            for (int i = 0; i < providerNames.size(); i++) {
                provider = providerNames.get(i);
                locationManager.requestLocationUpdates(provider, 0, 1000, this, Looper.getMainLooper()); // min-fix TIME and min-fix DISTANCE...
            }
        }        	
        // Set only after the loop, so an exception while registering leaves started false.
        started = true;
    }
    

    // LocationListener methods...
    public final void onLocationChanged(Location location) {
        // Each fix updates this tracker, the listener, and AppState, including the point the map
        // centres on.
        this.lastLocation = location;
        if (listener != null) {
            this.listener.onLocationChanged(location);
        }
        AppState.lastLocation = location;
        // point to center map on...
        AppState.searchPoint = new GeoPoint(location);
    }

    public final void onProviderDisabled(String provider) {
        if (listener != null) {
            listener.onProviderDisabled(provider);
        }
    }

    public final void onProviderEnabled(String provider) {
        if (listener != null) {
            listener.onProviderEnabled(provider);
        }
    }

    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * This method is a hack - sets the location to something it is likely to find quickly
     */
    public static void fetchLastKnownLocation(Context context) {
        String provider;
        LocationManager locationManager;
        List<String> providerNames;

        Location loc = null;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);            
        providerNames = locationManager.getAllProviders();
        
        try {
        	
        	// Uses the cached fix of the first enabled provider that has one, in getAllProviders
        	// order, which may not be the newest. If no provider has one, AppState keeps its old
        	// values.
        	for (String pn : providerNames) {
        	    provider = pn;
        		
		        if (locationManager.isProviderEnabled(provider)) {
		            loc = locationManager.getLastKnownLocation(provider);
		        } else {
		            continue;
		        }
		
		        if (loc != null) {
		            AppState.lastLocation = locationManager.getLastKnownLocation(provider);
		            AppState.searchPoint = new GeoPoint(AppState.lastLocation);
		            break;
		        }
			}

        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    
    /**
     * Runs the setup on a new thread so the caller does not block; each call starts another
     * thread.
     */
    public static void startTracking(Context appContext, LocationListener listener) {
    	Thread th = new Thread(new LocationStartTask(appContext, listener));
    	th.start();
    }


    /**
     * Unregisters from all providers and drops the listener. It does nothing if tracking never
     * started.
     */
    public static void stop() {
        if (instance != null) {
        	GpsTracker l = instance;
        	LocationManager lm = (LocationManager) l.context.getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(l);
            l.started = false;
            l.listener = null;
            instance = null;
        }
    }
    
    /**
     * Converts micro-degrees to degrees. For example, 45123456 becomes 45.123456, formatted as
     * "45.123456".
     */
    public static String formatCoordinate(final int microDegrees) {
        return COORDINATE_FORMAT.format((double) microDegrees / 1E6D);
    }

}
