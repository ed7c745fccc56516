package app.renvazo.kia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The first-run screens' dialogs carry their message in a custom TextView: read it, waiting for worker threads. */
final class FirstRunDialogs {

    static String message(AlertDialog dialog) {
        return ((TextView) shadowOf(dialog).getView()).getText().toString();
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until the latest dialog shows the message (5 s at most), and returns it. */
    static AlertDialog await(String message) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && shadowOf(dialog).getView() instanceof TextView
                    && message.equals(message(dialog))) {
                return dialog;
            }
            Thread.sleep(50);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        throw new AssertionError("no dialog \"" + message + "\"; latest: "
                + (dialog == null || !(shadowOf(dialog).getView() instanceof TextView) ? dialog : message(dialog)));
    }
}
