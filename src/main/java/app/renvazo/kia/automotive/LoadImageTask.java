/*
 * Background job that downloads a bitmap from url into the map screen's shared mapBitmap field,
 * then posts a SetImageRunnable to the UI thread to display it or report the failure.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppUtils;

import android.widget.ImageView;

final class LoadImageTask implements Runnable {
	final AutoRoadSideAssistanceVehicleLocationMap map;
	private final String url;
	private final ImageView imageView;
	
	LoadImageTask(AutoRoadSideAssistanceVehicleLocationMap map, String url, ImageView imageView) {
		this.map = map;
		this.url = url;
		this.imageView = imageView;
	}
		
	@Override
	public void run() {
		map.mapBitmap = AppUtils.downloadBitmap(url);
		map.runOnUiThread(new SetImageRunnable(this, imageView));
	}
}
