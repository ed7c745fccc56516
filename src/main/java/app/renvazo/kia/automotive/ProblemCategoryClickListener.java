/*
 * Handles a click on the problem result screen that steps back one level. It pops one entry off
 * the shared breadcrumb name and id stacks and clears the problem text. It then reopens the
 * problem selection screen with the popped id as fromCategory, and closes the result screen.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.content.Intent;
import android.view.View;

final class ProblemCategoryClickListener implements View.OnClickListener {

    final AutoRoadSideAssistanceProblemResult result;

    ProblemCategoryClickListener(AutoRoadSideAssistanceProblemResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        // Each stack is checked on its own before remove(size() - 1), so an empty one is skipped
        // instead of throwing, and the other is still popped.
        if (!AppState.filterSettings.breadcrumbNames.isEmpty()) {
            AppState.filterSettings.breadcrumbNames.remove(AppState.filterSettings.breadcrumbNames.size() - 1);
        }
        // Reads the top category before it is popped, so it can be passed as fromCategory. An
        // empty stack passes "", the top level.
        String category = AppState.filterSettings.breadcrumbIds.isEmpty() ? "" : AppState.filterSettings.breadcrumbIds.get(AppState.filterSettings.breadcrumbIds.size() - 1);
        AppState.filterSettings.problemText = "";

        if (!AppState.filterSettings.breadcrumbIds.isEmpty()) {
            AppState.filterSettings.breadcrumbIds.remove(AppState.filterSettings.breadcrumbIds.size() - 1);
        }
        // The id read above is already off the stack here, so the selection screen receives it
        // only through the extra.
        Intent intent = new Intent().setClass(result, AutoRoadSideAssistanceSelectProblem.class);
        intent.putExtra("fromCategory", category);
        result.startActivity(intent);
        // finish closes this result screen, so the selection screen replaces it rather than
        // opening on top of it.
        result.finish();
    }
}
