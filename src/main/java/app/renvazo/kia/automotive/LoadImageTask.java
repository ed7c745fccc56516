package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppUtils;

import android.widget.ImageView;

/**
 * Runs off the UI thread. Downloads the map bitmap and stores it on the activity.
 */
final class LoadImageTask implements Runnable {
	final AutoRoadSideAssistanceVehicleLocationMap map;
	private final String url;
	private final ImageView imageView;
	
	LoadImageTask(AutoRoadSideAssistanceVehicleLocationMap cls, String u, ImageView v) {
		map = cls;
		url = u;
		imageView = v;
	}
		
	@Override
	public void run() {
		map.mapBitmap = AppUtils.downloadBitmap(url);
		// The ImageView may only be updated on the UI thread.
		map.runOnUiThread(new SetImageRunnable(this, imageView));
	}
}
