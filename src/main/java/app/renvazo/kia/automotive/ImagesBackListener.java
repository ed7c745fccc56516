/*
 * Back handler for the images screen that steps one level up the problem category breadcrumb and
 * reopens the problem selection screen.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.content.Intent;
import android.view.View;

final class ImagesBackListener implements View.OnClickListener
{
	final AutoRoadSideAssistanceImages images;

	ImagesBackListener(final AutoRoadSideAssistanceImages images)
	{
		this.images = images;
	}

	@Override
	public final void onClick(final View v)
	{
		// Each list is popped only when non-empty, so an empty trail does not throw.
		if (!AppState.filterSettings.breadcrumbNames.isEmpty())
			AppState.filterSettings.breadcrumbNames.remove(AppState.filterSettings.breadcrumbNames.size() - 1);
		// Read before the removal below, so the previous screen gets the category being left. An
		// empty list gives "", the top level.
		String lastCategory = AppState.filterSettings.breadcrumbIds.isEmpty() ? "" : AppState.filterSettings.breadcrumbIds.get(AppState.filterSettings.breadcrumbIds.size() - 1);
		AppState.filterSettings.problemText = "";
		if (!AppState.filterSettings.breadcrumbIds.isEmpty())
			AppState.filterSettings.breadcrumbIds.remove(AppState.filterSettings.breadcrumbIds.size() - 1);

		// Example: breadcrumbIds ["A", "B"] sends "B" as fromCategory and leaves ["A"]. finish()
		// below closes the images screen, so Back does not return to it.
		Intent intent = new Intent().setClass(this.images, AutoRoadSideAssistanceSelectProblem.class);
		intent.putExtra("fromCategory", lastCategory);
		this.images.startActivity(intent);
		this.images.finish();
	}
}
