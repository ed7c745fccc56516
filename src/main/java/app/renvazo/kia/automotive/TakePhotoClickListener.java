/*
 * Click handler that opens the image source choice dialog with an empty title and three options,
 * in order: take photo, choose from library and cancel.
 */
package app.renvazo.kia.automotive;

import android.view.View;

final class TakePhotoClickListener implements View.OnClickListener
{
	final AutoRoadSideAssistanceImages images;

	TakePhotoClickListener(final AutoRoadSideAssistanceImages images)
	{
		this.images = images;
	}

	@Override
	public final void onClick(final View view)
	{
		this.images.showChoiceDialog(this.images, "", "Take Photo", "Choose From Library", "Cancel");
	}
}
