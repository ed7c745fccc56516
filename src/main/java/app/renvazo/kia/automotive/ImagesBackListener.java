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
		// Drops the last selection; an empty list is left as is.
		if (!AppState.session.problemSelections.isEmpty())
			AppState.session.problemSelections.remove(AppState.session.problemSelections.size() - 1);
		// Read before the removal below, so the previous screen gets the category being left. The
		// list must not be empty, or get(-1) throws.
		String VehicleMake = AppState.session.problemCategories.get(AppState.session.problemCategories.size() - 1);
		AppState.session.selectedProblem = "";
		if (!AppState.session.problemCategories.isEmpty())
			AppState.session.problemCategories.remove(AppState.session.problemCategories.size() - 1);

		Intent intent = new Intent().setClass(this.images, AutoRoadSideAssistanceSelectProblem.class);
		intent.putExtra("fromCategory", VehicleMake);
		this.images.startActivity(intent);
		this.images.finish();
	}
}
