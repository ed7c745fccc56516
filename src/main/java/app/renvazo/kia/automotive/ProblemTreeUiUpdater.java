/*
 * UI-thread step after ProblemTreeLoader. It dismisses the progress dialog and, when categoryArray
 * is null, also shows an internet-connection error alert with a dismiss button. Each dismiss first
 * checks progressDialog for null, so a dialog that was never created causes no crash.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

// Hides the progress dialog and shows a connection error when the problem tree could not be loaded.
final class ProblemTreeUiUpdater implements Runnable {
    final ProblemTreeLoader loader;

    ProblemTreeUiUpdater(ProblemTreeLoader problemTreeLoader) {
        this.loader = problemTreeLoader;
    }

    @Override
    public final void run() {
        if (this.loader.activity.categoryArray == null) {
            if (this.loader.activity.progressDialog != null && this.loader.activity.progressDialog.isShowing()) {
                this.loader.activity.progressDialog.dismiss();
            }
            this.loader.activity.showAlert(this.loader.activity.getString(R.string.TXT_TITLE_ERROR), this.loader.activity.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this.loader.activity, this.loader.activity.getString(R.string.TXT_BTN_DISMISS));
            // Checked again after the alert, so a progress dialog that is showing at this point is
            // also closed.
            if (this.loader.activity.progressDialog != null && this.loader.activity.progressDialog.isShowing()) {
                this.loader.activity.progressDialog.dismiss();
            }
        } else if (this.loader.activity.progressDialog != null && this.loader.activity.progressDialog.isShowing()) {
            this.loader.activity.progressDialog.dismiss();
        }
    }

}
