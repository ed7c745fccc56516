/*
 * Validates the feedback form and, if it passes, opens an email app with a prepared support
 * message. Name, email, email format and steps are checked in that order, and the first failure
 * shows a single alert. The message body then gets the form fields, each saved vehicle from the
 * preferences, and device details when the agreed box is ticked.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FeedbackSendListener implements View.OnClickListener {
    final Feedback feedback;

    FeedbackSendListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onClick(View view) {
        // The empty-field tests compare with an empty string, which matches only a truly empty
        // field, so a name made only of spaces passes.
        if (feedback.nameField.getText().toString().equalsIgnoreCase("")) {
            feedback.showDialog(feedback.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    feedback.getString(R.string.MSG_SPECIFY_NAME), feedback, feedback.getString(R.string.TXT_BTN_DISMISS));
        } else if (feedback.emailField.getText().toString().equalsIgnoreCase("")) {
            feedback.showDialog(feedback.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    feedback.getString(R.string.MSG_SPECIFY_EMAIL), feedback, feedback.getString(R.string.TXT_BTN_DISMISS));
        } else if (!AppUtils.isValidEmail(feedback.emailField.getText().toString())) {
            feedback.showDialog(feedback.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    feedback.getString(R.string.MSG_INVAID_EMAIL_ID), feedback, feedback.getString(R.string.TXT_BTN_DISMISS));
        } else if (!feedback.feedbackField.getText().toString().equalsIgnoreCase("")) {
            // ACTION_SENDTO with a mailto URI limits the handlers for this intent to email apps.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@helpdesk.example", null));

            String strApp = "Roadwise";
            // The app name in the subject follows AppConfig.schemaVersion. Values other than 0 to
            // 2 keep the default, which is the same name as the value for 3.
            if (AppConfig.schemaVersion == 0) {
                strApp = "Northway";
            } else if (AppConfig.schemaVersion == 1) {
                strApp = "Velmar";
            } else if (AppConfig.schemaVersion == 2) {
                strApp = "Corvane";
            } else if (AppConfig.schemaVersion == 3) {
                strApp = "Roadwise";
            }
            // Both halves of the bilingual subject use the same name, so each %s is filled by
            // strApp.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s Mobile App Support / Support sur l'Application Mobile de %s", strApp, strApp));
            String msgBody = feedback.getString(R.string.TXT_LBL_NAME) + " " + feedback.nameField.getText().toString() + "\n"
                    + feedback.getString(R.string.TXT_LBL_EMAIL) + " " + feedback.emailField.getText().toString()
                    + "\nSteps Followed: "
                    + feedback.feedbackField.getText().toString()
                    + "\nAdditional Information: " + feedback.errorField.getText().toString();
            // A negative count is clamped to 0, so the loop below then adds no vehicles.
            int numberOfSavedVins = AppState.prefs.getInt("numSavedVinNums");
            if (numberOfSavedVins < 0) {
                numberOfSavedVins = 0;
            }
            // Append every saved vehicle with its owner's name
            for (int i = 1; i <= numberOfSavedVins; i++) {
                // Keys are numbered from 1 up to the count. With a count of 2, it reads
                // strSavedVinNum1 and then strSavedVinNum2.
                String vin = AppState.prefs.getString("strSavedVinNum" + i);
                msgBody += "\n\nVIN: " + vin;
                String firstName = AppState.prefs.getString("strSavedFirstName" + i);
                String lastName = AppState.prefs.getString("strSavedLastName" + i);
                msgBody += "\nFull Name: " + firstName + " " + lastName;
            }

            // Device details go after the vehicle list, separated from it by a blank line.
            if (feedback.agreed) {
                feedback.getApplicationContext();
                String deviceInfo = AppUtils.getDeviceInfo();
                String extraInfo = "\n\n" + deviceInfo;
                msgBody += extraInfo;
            }

            emailIntent.putExtra(Intent.EXTRA_TEXT, msgBody);
            feedback.startActivity(emailIntent);
        } else {
            feedback.showDialog(feedback.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    feedback.getString(R.string.MSG_SPECIFY_STEPS), feedback, feedback.getString(R.string.TXT_BTN_DISMISS));
        }
    }
}
