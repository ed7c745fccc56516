/*
 * UI-thread step posted by LoadImageTask. It shows the downloaded map bitmap in the image view, or
 * a location-not-found dialog when the download left mapBitmap null. In both cases it then closes
 * the map screen's progress dialog if that dialog is showing.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.widget.ImageView;

final class SetImageRunnable implements Runnable {
	final LoadImageTask loader;
	private final ImageView imageView;
	
	SetImageRunnable(LoadImageTask loadTask, ImageView imageView) {
		loader = loadTask;
		this.imageView = imageView;	
	}
	
	@Override
	public void run() {
		if (loader.map.mapBitmap != null) {
			imageView.setImageBitmap(loader.map.mapBitmap);
		} else {
			loader.map.showMessageDialog(loader.map.getString(R.string.TXT_TITLE_ERROR), loader.map.getString(R.string.TXT_MSG_LOCATION_NOT_FOUND), loader.map, loader.map.getString(R.string.TXT_BTN_DISMISS));
		}
		
		if (loader.map.progressDialog.isShowing()) {
			loader.map.progressDialog.dismiss();
		}
	}
}
