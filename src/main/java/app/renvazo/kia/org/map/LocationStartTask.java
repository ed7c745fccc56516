package app.renvazo.kia.org.map;

import android.content.Context;
import android.location.LocationListener;
import android.os.Looper;

final class LocationStartTask implements Runnable {

    private final Context context;
    private final LocationListener listener;

    LocationStartTask(Context appContext, LocationListener listener) {
        this.context = appContext;
        this.listener = listener;
    }

    public final void run() {
        // This thread's Looper is prepared but never looped, so GpsTracker has the updates
        // delivered on the main looper.
        Looper.prepare();
        if (GpsTracker.instance == null)
        	GpsTracker.instance = new GpsTracker(this.context, this.listener);
        GpsTracker.instance.start(this.listener);
    }

}
