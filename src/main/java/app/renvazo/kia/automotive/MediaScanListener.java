/*
 * Completion callback for a media scan that only logs the scanned file path under the tag "TAG";
 * the content URI is ignored.
 */
package app.renvazo.kia.automotive;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
	final AutoRoadSideAssistanceImages images;

	MediaScanListener(final AutoRoadSideAssistanceImages images)
	{
		this.images = images;
	}

	@Override
	public final void onScanCompleted(final String path, final Uri uri)
	{
		Log.i("TAG", "Finished scanning " + path);

	}
}
