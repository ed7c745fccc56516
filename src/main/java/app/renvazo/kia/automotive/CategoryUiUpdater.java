/*
 * Runs on the UI thread after CategoryLoader finishes and dismisses the activity's progress dialog
 * if it is showing. It does this whether the load succeeded or not, and it shows no error message.
 */
package app.renvazo.kia.automotive;

// Hides the progress dialog once a category has been loaded.
final class CategoryUiUpdater implements Runnable {
    final CategoryLoader loader;

    CategoryUiUpdater(CategoryLoader categoryLoader) {
        this.loader = categoryLoader;
    }

    @Override
    public final void run() {
        if (this.loader.activity.categoryArray == null) {
            if (this.loader.activity.progressDialog.isShowing()) {
                this.loader.activity.progressDialog.dismiss();
            }
        }
        if (this.loader.activity.progressDialog.isShowing()) {
            this.loader.activity.progressDialog.dismiss();
        }
    }

}
