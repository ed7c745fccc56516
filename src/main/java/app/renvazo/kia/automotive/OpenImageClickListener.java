/*
 * Click handler bound to one image path that opens the enlarged image screen for it.
 */
package app.renvazo.kia.automotive;

import android.content.Intent;
import android.view.View;

final class OpenImageClickListener implements View.OnClickListener
{
	final AutoRoadSideAssistanceImages images;
	private final String path;

	OpenImageClickListener(final AutoRoadSideAssistanceImages images, final String path)
	{
		this.images = images;
		this.path = path;
	}

	@Override
	public final void onClick(final View v)
	{
		Intent intent = new Intent().setClass(this.images, AutoRoadSideAssistanceEnlargedImage.class);
		// The path travels as the "path" extra. The images screen stays open beneath, so closing
		// the enlarged view returns here.
		intent.putExtra("path", this.path);
		this.images.startActivity(intent);
	}
}
