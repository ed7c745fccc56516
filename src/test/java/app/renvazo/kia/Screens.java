package app.renvazo.kia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: a dialog's texts, waiting for the app's worker threads, and the first run's registration. */
public final class Screens {

    private Screens() {
    }

    /** The texts a dialog shows, one a line: its title and message, or the views the code puts in their place. */
    public static String text(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof Button)) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Idles the main looper, where worker threads post their results, until the condition holds (30 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    /** Waits for the latest dialog to show the message, and returns it. */
    public static AlertDialog await(String message) throws InterruptedException {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && text(ShadowAlertDialog.getLatestAlertDialog()).contains(message));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    public static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
}
