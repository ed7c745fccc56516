/*
 * Click handler that opens the problem result screen with no extras, leaving the images screen on
 * the back stack.
 */
package app.renvazo.kia.automotive;

import android.content.Intent;
import android.view.View;

final class ProblemResultClickListener implements View.OnClickListener
{
	final AutoRoadSideAssistanceImages images;

	ProblemResultClickListener(final AutoRoadSideAssistanceImages images)
	{
		this.images = images;
	}

	@Override
	public final void onClick(final View v)
	{
		Intent intent = new Intent().setClass(this.images, AutoRoadSideAssistanceProblemResult.class);
		this.images.startActivity(intent);
	}
}
