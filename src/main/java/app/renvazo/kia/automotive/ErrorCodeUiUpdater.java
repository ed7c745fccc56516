/*
 * UI-thread step after ErrorCodeLoader. When problemObject is null, it dismisses the progress
 * dialog and shows an internet-connection error alert with a dismiss button. On every path the
 * progress dialog ends up dismissed.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

// Shows a connection error when the error code data could not be loaded.
final class ErrorCodeUiUpdater implements Runnable {
    final ErrorCodeLoader loader;

    ErrorCodeUiUpdater(ErrorCodeLoader errorCodeLoader) {
        this.loader = errorCodeLoader;
    }

    @Override
    public final void run() {
        // The dialog is made visible here, but both paths below dismiss it again before run
        // returns.
        if (!this.loader.activity.progressDialog.isShowing()) {
            this.loader.activity.progressDialog.show();
        }
        if (this.loader.activity.problemObject == null) {
            if (this.loader.activity.progressDialog.isShowing()) {
                this.loader.activity.progressDialog.dismiss();
            }
            this.loader.activity.showAlert(this.loader.activity.getString(R.string.TXT_TITLE_ERROR), this.loader.activity.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this.loader.activity, this.loader.activity.getString(R.string.TXT_BTN_DISMISS));
        }
        // On success this is the only dismiss. On failure the dialog is usually already gone.
        if (this.loader.activity.progressDialog.isShowing()) {
            this.loader.activity.progressDialog.dismiss();
        }
    }

}
