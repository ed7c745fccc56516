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
        // requestLocationUpdates needs a Looper on the calling thread, so this new thread prepares
        // one before the tracker starts.
        Looper.prepare();
        if (GpsTracker.instance == null)
        	GpsTracker.instance = new GpsTracker(this.context, this.listener);
        GpsTracker.instance.start2(this.listener);
    }

}
