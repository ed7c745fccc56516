/*
 * Close button handler for the enlarged image screen; finishing the activity returns to whatever
 * screen started it.
 */
package app.renvazo.kia.automotive;

import android.view.View;

final class EnlargedImageCloseListener implements View.OnClickListener
{
	final AutoRoadSideAssistanceEnlargedImage image;

	EnlargedImageCloseListener(final AutoRoadSideAssistanceEnlargedImage image)
	{
		this.image = image;
	}

	@Override
	public final void onClick(final View v)
	{
		this.image.finish();
	}
}
