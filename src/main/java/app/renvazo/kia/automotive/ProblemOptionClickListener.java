package app.renvazo.kia.automotive;

import android.view.View;

import app.renvazo.kia.org.AppState;

// Records the chosen problem option and, if it leads further, shows the next category.
final class ProblemOptionClickListener implements View.OnClickListener {
    final AutoRoadSideAssistanceSelectProblem activity;
    private final String optionName;
    private final Class targetClass;
    private final String optionValue;

    ProblemOptionClickListener(AutoRoadSideAssistanceSelectProblem problem, String optionName, Class targetClass, String optionValue) {
        this.activity = problem;
        this.optionName = optionName;
        this.targetClass = targetClass;
        this.optionValue = optionValue;
    }

    @Override
    public final void onClick(View v) {
        // Both branches append the current categoryId and the option name. breadcrumbNames and
        // breadcrumbIds therefore grow together and keep matching indexes.
        if (this.activity.categoryId == null || this.activity.categoryId.equalsIgnoreCase("") || this.activity.categoryId.equalsIgnoreCase("-1")) {
            // The current categoryId is stored even when it is null, empty or "-1".
            AppState.filterSettings.breadcrumbIds.add(this.activity.categoryId);
            AppState.filterSettings.breadcrumbNames.add(this.optionName);
        } else {
            AppState.filterSettings.breadcrumbNames.add(this.optionName);
            AppState.filterSettings.breadcrumbIds.add(this.activity.categoryId);
        }
        // A null targetClass marks a final option: the choice is recorded, but no further category
        // is loaded.
        if (this.targetClass != null) {
            // The chosen option's value becomes the category recorded by the next click.
            this.activity.categoryId = this.optionValue;
            // The current options and menuItems are cleared before the next level is shown.
            this.activity.problemListLayout.removeAllViews();
            this.activity.menuItems.clear();
            this.activity.loadCategory(this.optionValue);
        }
    }

}
