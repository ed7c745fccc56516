/*
 * Back button for a category tree: when a real category is open and breadcrumbs exist, it pops the
 * last breadcrumb id and name and loads the parent category; otherwise it clears both breadcrumb
 * lists and closes the screen.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.view.View;

final class PreviousCategoryClickListener implements View.OnClickListener {

	final AutoRoadSideAssistanceSelectProblem problem;

	PreviousCategoryClickListener(AutoRoadSideAssistanceSelectProblem autoRoadSideAssistanceSelectProblem) {
		problem = autoRoadSideAssistanceSelectProblem;
	}

	public final void onClick(View button) {
		if (problem.categoryId != null && !problem.categoryId.equalsIgnoreCase("")
				&& !problem.categoryId.equalsIgnoreCase("-1")
				&& AppState.filterSettings.breadcrumbIds.size() != 0) {

			if (!AppState.filterSettings.breadcrumbIds.isEmpty()) {
				AppState.filterSettings.breadcrumbIds.remove(AppState.filterSettings.breadcrumbIds.size() - 1);
			}

			// The names list is checked on its own, since remove(size() - 1) on an empty list
			// would throw.
			if (!AppState.filterSettings.breadcrumbNames.isEmpty()) {
				AppState.filterSettings.breadcrumbNames.remove(AppState.filterSettings.breadcrumbNames.size() - 1);
			}

			// Step back to the parent category
			problem.categoryId = (String) AppState.categoryParents.get(problem.categoryId);
			problem.loadCategory(problem.categoryId);
		} else {
			AppState.filterSettings.breadcrumbIds.clear();
			AppState.filterSettings.breadcrumbNames.clear();
			problem.finish();
		}
	}
}
