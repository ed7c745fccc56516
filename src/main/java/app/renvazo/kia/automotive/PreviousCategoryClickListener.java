package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.view.View;

/**
 * Back button for the problem category screens. It steps up one category, or leaves the screen at
 * the top level.
 */
final class PreviousCategoryClickListener implements View.OnClickListener {

	final AutoRoadSideAssistanceSelectProblem problem;

	PreviousCategoryClickListener(AutoRoadSideAssistanceSelectProblem autoRoadSideAssistanceSelectProblem) {
		problem = autoRoadSideAssistanceSelectProblem;
	}

	public final void onClick(View button) {
		// A null, empty or "-1" id, or an empty category stack, means the top level. Both stacks
		// are then cleared and the screen finishes.
		if (problem.categoryId != null && !problem.categoryId.equalsIgnoreCase("")
				&& !problem.categoryId.equalsIgnoreCase("-1")
				&& AppState.filterSettings.categoryStack.size() != 0) {

			// The newest entry is dropped from each stack so both stay in step with the category
			// being shown.
			if (!AppState.filterSettings.categoryStack.isEmpty()) {
				AppState.filterSettings.categoryStack.remove(AppState.filterSettings.categoryStack.size() - 1);
			}

			if (!AppState.filterSettings.problemStack.isEmpty()) {
				AppState.filterSettings.problemStack.remove(AppState.filterSettings.problemStack.size() - 1);
			}

			// Step back to the parent category
			problem.categoryId = AppState.serviceStates.get(problem.categoryId);
			problem.loadCategory(problem.categoryId);
		} else {
			AppState.filterSettings.categoryStack.clear();
			AppState.filterSettings.problemStack.clear();
			problem.finish();
		}
	}
}
