/*
 * Click handler bound to one image slot that asks for delete confirmation; the position is
 * captured at construction and passed on to showConfirmDialog.
 */
package app.renvazo.kia.automotive;

import android.view.View;

final class DeleteImageClickListener implements View.OnClickListener
{
	final AutoRoadSideAssistanceImages images;
	private final int position;

	DeleteImageClickListener(final AutoRoadSideAssistanceImages images, final int position)
	{
		this.images = images;
		this.position = position;
	}

	@Override
	public final void onClick(final View v)
	{
		// No image is deleted here, only the confirmation is requested.
		this.images.showConfirmDialog(this.images, "Do you want to delete this image?", "Yes", "No", this.position);
	}
}
