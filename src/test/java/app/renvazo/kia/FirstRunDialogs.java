package app.renvazo.kia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The first-run screens' dialogs carry their message in a custom TextView: read it, waiting for worker threads. */
public final class FirstRunDialogs {

    /** Registers a vehicle the server knows and its owner's name through the first run's screens, as an owner does. */
    public static void register(String vin, String nickname, String firstName, String lastName) throws InterruptedException {
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        registration.vinField.setText(vin);
        registration.nicknameField.setText(nickname);
        registration.findViewById(R.id.btnValidateVin).performClick();
        click(await(registration.getString(R.string.MSG_VIN_VALIDATED)), DialogInterface.BUTTON_POSITIVE);
        RegistrationName name = Robolectric.buildActivity(RegistrationName.class).setup().get();
        name.firstNameField.setText(firstName);
        name.lastNameField.setText(lastName);
        name.findViewById(R.id.btnSubmitName).performClick();
        click(await(name.getString(R.string.MSG_VIN_INFO_UPDATED)), DialogInterface.BUTTON_POSITIVE);
        // The screens the first run opens next (Home, the contact step) are left unopened.
        while (shadowOf(name).getNextStartedActivity() != null) {
        }
    }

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
