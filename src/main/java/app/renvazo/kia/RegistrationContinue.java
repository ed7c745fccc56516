/*
 * Screen where the user enters a contact number, ticks the terms box and submits to share their
 * location. onResume builds the view and wires the listeners. SubmitClickListener checks the input
 * and calls sendLocationRequest, which shows progressDialog and starts LocationRequestRunnable on
 * a new thread. That thread fills the location fields, requestParams and responseJson, then posts
 * locationRunnable to the UI thread to report the outcome. The contact number is shared with the
 * rest of the app through AppState.filterSettings.callbackNumber: onResume restores it and onPause
 * saves it.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegistrationContinue extends ParentActivity {

    /**
     * Replaced by the worker thread on each request.
     */
    ArrayList requestParams = new ArrayList();
    ProgressDialog progressDialog;
    /**
     * Null after a request means failure; any non-null value means success.
     */
    JSONObject responseJson;
    /**
     * Last fix values, kept between requests when no new fix is known.
     */
    double longitude = 0.0;
    double latitude = 0.0;
    int bearing = 0;
    int speed = 0;
    int accuracy = 0;
    /**
     * Set and cleared only by the two checkbox listeners; SubmitClickListener refuses to submit
     * while it is false.
     */
    boolean termsAccepted = false;
    TextView contactNumberField;
    ImageView checkBoxOn;
    ImageView checkBoxOff;
    private Button submitButton;
    private Button skipButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The layout is inflated again on every resume, so every view field and listener below is
        // rebound to the new views.
        setContentView(R.layout.user_validation_continue);

        // Back button
        ImageButton b = findViewById(R.id.btnBack);

        ViewUtils.bindBackButton((Activity) this, b);

        checkBoxOn = findViewById(R.id.imageViewCheckBoxOn);
        checkBoxOff = findViewById(R.id.imageViewCheckBoxOff);

        contactNumberField = findViewById(R.id.txtContactNumber);

        submitButton = findViewById(R.id.buttonSubmit);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        skipButton = findViewById(R.id.buttonSkipThisStep);
        skipButton.setOnClickListener(new SkipClickListener(this));

        checkBoxOn.setOnClickListener(new UncheckTermsListener(this));
        checkBoxOff.setOnClickListener(new CheckTermsListener(this));

       /*
        Restore saved data, if any
         */
        if (!AppState.filterSettings.callbackNumber.equalsIgnoreCase("")) {
            // Only a non-empty saved number replaces the layout's default text.
            contactNumberField.setText(AppState.filterSettings.callbackNumber);
        }

        /*
        Terms and conditions link
         */
        TextView link = findViewById(R.id.txtTermsConditions);
        // Without LinkMovementMethod the anchor built below would show but not respond to taps.
        link.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        String carName = "hyundai";
        // schemaVersion 1, 2 or 3 picks a different name for the link scheme; 0 and any other
        // value keep the default.
        if (AppConfig.schemaVersion != 0) {
            if (AppConfig.schemaVersion == 1) {
                carName = "kia";
            } else if (AppConfig.schemaVersion == 2) {
                carName = "audi";
            } else if (AppConfig.schemaVersion == 3) {
                carName = "cars";
            }
        }
        // The label is followed by a coloured anchor whose href uses the chosen name as its scheme
        // and termsandconditions as its host.
        link.setText(Html.fromHtml(getResources().getString(R.string.TXT_LBL_AGREE_TERMS_CONDITION) + " <font color=\"#447db2\"><a href=\"a.renvazo." + carName + "://termsandconditions\">" + getResources().getString(R.string.TXT_LBL_TERMS_CONDITION_NEW) + "</a></font>"));
        DebugLog.logDebug(this.getApplicationContext(), "6");

    }

    @Override
    public final void applyLocale() {

    }

    @Override
    public void onPause() {
        super.onPause();
        /*
        Save current state
         */
        AppState.filterSettings.callbackNumber = contactNumberField.getText().toString();
    }

    /**
     * Builds an alert with a centred white title and message; its single button only closes the
     * dialog, so the user stays here to correct the input. The builder uses the given context,
     * while the text views use this activity.
     */
    public final void showErrorDialog(String msg, String title, Activity context, String buttonLbl) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        TextView myMsg = new TextView(this);
        myMsg.setText(msg);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setTextColor(Color.WHITE);
        myMsg.setTextSize(18);
        myMsg.setPadding(10, 0, 10, 10);
        alertDialogBuilder.setView(myMsg);

        TextView myTitle = new TextView(this);
        myTitle.setText(title);
        myTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        myTitle.setTextColor(Color.WHITE);
        myTitle.setTextSize(20);
        myTitle.setPadding(0, 10, 0, 10);
        alertDialogBuilder.setCustomTitle(myTitle);

        alertDialogBuilder.setPositiveButton(buttonLbl, new DismissDialogListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Same layout as showErrorDialog, but the button sends the user home and finishes this screen,
     * so it is meant for the success case.
     */
    public final void showInfoDialog(String msg, String title, Activity context, String buttonLbl) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        TextView myMsg = new TextView(this);
        myMsg.setText(msg);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setTextColor(Color.WHITE);
        myMsg.setTextSize(18);
        myMsg.setPadding(10, 0, 10, 10);
        alertDialogBuilder.setView(myMsg);

        TextView myTitle = new TextView(this);
        myTitle.setText(title);
        myTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        myTitle.setTextColor(Color.WHITE);
        myTitle.setTextSize(20);
        myTitle.setPadding(0, 10, 0, 10);
        alertDialogBuilder.setCustomTitle(myTitle);

        alertDialogBuilder.setPositiveButton(buttonLbl, new HomeRedirectListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Trims the field in place first, so the trimmed text is both what is checked and what is
     * stored. On failure it shows the error dialog and returns false; on success it saves the
     * number to callbackNumber.
     */
    public final boolean validateContactNumber() {
        /*
        Trim text field content
         */
        contactNumberField.setText(contactNumberField.getText().toString().trim());

        if (!AppUtils.isValidPhoneNumber(contactNumberField.getText().toString())) {
            showErrorDialog(getString(R.string.MSG_INVAID_CONTACT_NUMBER), getString(R.string.TXT_TITLE_INVAID_CONTACT_NUMBER), RegistrationContinue.this, getString(R.string.TXT_BTN_DISMISS));
            return false;
        } else {
            AppState.filterSettings.callbackNumber = contactNumberField.getText().toString();
            return true;
        }
    }

    /**
     * progressDialog must already exist: SubmitClickListener creates it just before calling this,
     * and a null dialog would throw here.
     */
    public final void sendLocationRequest() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        try {
            Thread thread = new Thread(new LocationRequestRunnable(this));
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created with the activity and posted to the UI thread by LocationRequestRunnable when a
     * request ends.
     */
    public Runnable locationRunnable = new VinValidationRunnable(this);
}
