/*
 * Shows the status of a roadside assistance request, with buttons to cancel it or mark it
 * complete. applyLocale inflates the layout and resets the response state. When the starting
 * intent carries the boolean extra "roadside" set to true, it also clears AppState's category and
 * request lists, shows the request-received text and stores roadsideRequestInProgress as true.
 * resubmitRequest and startCancelRequest each show the shared non-cancelable progressDialog and
 * start their task on a new thread, resubmitRequest only while filterSettings.submitPending is
 * set. The dialog helpers build white, centered alerts whose buttons go to listeners built with
 * this activity. Pressing back, and every restart, start Home.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.Home;
import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class AutoRoadsideRequestStatus extends ParentActivity {

    /**
     * Package-visible, so tasks and listeners in this package that get this activity can reach
     * them; applyLocale resets the response fields and onDestroy sets all of them to null.
     */
    ProgressDialog progressDialog;
    JSONObject responseJson;
    String responseStatus;
    TextView confirmationText;
    LinearLayout confirmationLayout;

    /**
     * A raw ArrayList, so element types are not checked at compile time; onDestroy sets it to
     * null.
     */
    ArrayList requestParams = new ArrayList();

    /**
     * A RoadsideStatusUpdateTask bound to this activity, created when the instance is constructed,
     * before onCreate runs.
     */
    public Runnable statusRunnable = new RoadsideStatusUpdateTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void applyLocale() {
        // Inflation must come before every findViewById below.
        setContentView(R.layout.auto_roadside_assistance_confirmation);


        // Reset on every layout pass, so a locale change starts without an earlier status or
        // response.
        responseStatus = "";
        responseJson = null;
        confirmationLayout = (LinearLayout) findViewById(R.id.linearLayoutConfirmation);
        confirmationText = (TextView) findViewById(R.id.txtConfirmationNumber);
        confirmationText.setText("");

        progressDialog = new ProgressDialog(this);
        // The message is set once here; resubmitRequest and startCancelRequest reuse this same
        // dialog, and being non-cancelable it stays up until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.TXT_REQUESTING));


        // Menu Buttons
         ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));

        Button cancelButton = (Button) findViewById(R.id.btnCancelRequest);
        cancelButton.setOnClickListener(new RoadsideCancelRequestClickListener(this));

        Button completeButton = (Button) findViewById(R.id.btnAssistanceComplete);
        completeButton.setOnClickListener(new RoadsideRequestCompleteClickListener(this));

        // A missing extra reads as false, so only an intent that sets "roadside" to true takes the
        // branch below.
        boolean fromPortal = getIntent().getBooleanExtra("roadside", false);

        if (fromPortal) {

            // Both category collections and the pending request list are emptied before the
            // request is shown as received.
            AppState.categoriesByParent.clear();
            AppState.categoryParents.clear();
            AppState.filterSettings.requestList.clear();

            confirmationLayout.setVisibility(View.VISIBLE);
            confirmationText.setText(getString(R.string.TXT_LBL_REQUEST_RECEIVED));

            // Stored in persistent prefs, so the in-progress flag outlives this activity; this
            // class only ever writes true to it.
            AppState.prefs.putBoolean("roadsideRequestInProgress", true);
        }

    }

    public final void resubmitRequest()
    {
        // The dialog is shown before the flag is checked, so the branch without a pending request
        // closes it again right away.
        if(!progressDialog.isShowing())
            progressDialog.show();

        // With submitPending set, the dialog stays up while RoadsideSubmitRequestTask runs on its
        // own thread; an exception while creating or starting the thread is only printed.
        if(AppState.filterSettings.submitPending) {

            try {
                Thread roadsideRequestThread = new Thread(new RoadsideSubmitRequestTask(this));
                roadsideRequestThread.start();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Logs the code "107" through DebugLog on each resume, then asks the VM to collect
        // garbage.
        DebugLog.logDebug(getApplicationContext(), "107");
        System.gc();
    }

    public final void startCancelRequest(boolean cancelRequested) {


        // Shows progress, then runs RoadsideCancelRequestTask on a new thread. The flag is passed
        // to the task unchanged.
        if(!progressDialog.isShowing())
            progressDialog.show();

        Thread cancelRequestThread = new Thread(new RoadsideCancelRequestTask(this, cancelRequested));
        cancelRequestThread.start();
    }

    // display confirmation dialog with callback to cancel request
    public final void showConfirmDialog(String title, String message, Activity activity,String button, String cancelButton, boolean cancelRequested) {

        // The builder takes its context from the activity argument, while both TextViews use this
        // activity as context.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        TextView choiceBody = new TextView(this);
        choiceBody.setText(message);
        choiceBody.setGravity(Gravity.CENTER_HORIZONTAL);
        choiceBody.setTextColor(Color.WHITE);
        choiceBody.setTextSize(18);
        choiceBody.setPadding(10, 0, 10, 10);

        dialog.setView(choiceBody);

        TextView choiceHeader = new TextView(this);
        choiceHeader.setText(title);
        choiceHeader.setGravity(Gravity.CENTER_HORIZONTAL);
        choiceHeader.setTextColor(Color.WHITE);
        choiceHeader.setTextSize(20);
        choiceHeader.setPadding(0, 10, 0, 10);

        dialog.setCustomTitle(choiceHeader);

        // The positive button runs CancelDialogListener. The negative one runs
        // ConfirmCancelListener with the cancelRequested flag.
        dialog.setPositiveButton(button, new CancelDialogListener(this));

        dialog.setNegativeButton(cancelButton, new ConfirmCancelListener(this, cancelRequested ));
        dialog.show();

    }

    // display message dialog with a single button
    public final void showMessageDialog(String title, String message, String button) {

        // Unlike showConfirmDialog, this and showInfoDialog take no activity argument and build
        // the dialog on this activity.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        TextView choiceBody = new TextView(this);
        choiceBody.setText(message);
        choiceBody.setGravity(Gravity.CENTER_HORIZONTAL);
        choiceBody.setTextColor(Color.WHITE);
        choiceBody.setTextSize(18);
        choiceBody.setPadding(10, 0, 10, 10);

        dialog.setView(choiceBody);

        TextView choiceHeader = new TextView(this);
        choiceHeader.setText(title);
        choiceHeader.setGravity(Gravity.CENTER_HORIZONTAL);
        choiceHeader.setTextColor(Color.WHITE);
        choiceHeader.setTextSize(20);
        choiceHeader.setPadding(0, 10, 0, 10);

        dialog.setCustomTitle(choiceHeader);

        // showInfoDialog is built the same way and differs only in its button listener,
        // SurveyOrHomeListener instead of HomeNavigationListener.
        dialog.setPositiveButton(button, new HomeNavigationListener(this));
        dialog.show();

    }

    // display info dialog with a single button
    public final void showInfoDialog(String title, String message, String button) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        TextView choiceBody = new TextView(this);
        choiceBody.setText(message);
        choiceBody.setGravity(Gravity.CENTER_HORIZONTAL);
        choiceBody.setTextColor(Color.WHITE);
        choiceBody.setTextSize(18);
        choiceBody.setPadding(10, 0, 10, 10);

        dialog.setView(choiceBody);

        TextView choiceHeader = new TextView(this);
        choiceHeader.setText(title);
        choiceHeader.setGravity(Gravity.CENTER_HORIZONTAL);
        choiceHeader.setTextColor(Color.WHITE);
        choiceHeader.setTextSize(20);
        choiceHeader.setPadding(0, 10, 0, 10);

        dialog.setCustomTitle(choiceHeader);

        dialog.setPositiveButton(button, new SurveyOrHomeListener(this));
        dialog.show();

    }


    public final void showDialogWithButtons(String title, String message, Activity activity, String button, String cancelButton, boolean cancelRequested)
    {

            // Uses create() rather than showing from the builder, so the AlertDialog object is
            // kept and its buttons can be fetched after show().
            AlertDialog alert = new AlertDialog.Builder(activity).create();

            TextView choiceBody = new TextView(this);
            choiceBody.setText(message);
            choiceBody.setGravity(Gravity.CENTER_HORIZONTAL);
            choiceBody.setTextColor(Color.WHITE);
            choiceBody.setTextSize(18);
            choiceBody.setPadding(10, 0, 10, 10);

            alert.setView(choiceBody);

            TextView choiceHeader = new TextView(this);
            choiceHeader.setText(title);
            choiceHeader.setGravity(Gravity.CENTER_HORIZONTAL);
            choiceHeader.setTextColor(Color.WHITE);
            choiceHeader.setTextSize(20);
            choiceHeader.setPadding(0, 10, 0, 10);

            alert.setCustomTitle(choiceHeader);
            // With no builder, buttons are set on the dialog by the BUTTON_POSITIVE and
            // BUTTON_NEGATIVE constants; only the positive listener gets cancelRequested.
            alert.setButton(AlertDialog.BUTTON_POSITIVE, button, new RoadsideRetryListener(this, cancelRequested));
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, cancelButton, new RoadsideCallConfirmListener(this));

            alert.show();

            // getButton returns the buttons only once the dialog has been shown, so the 12-size
            // text changes must stay after alert.show(); called before it, getButton returns null.
            Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);

            negative.setTextSize(12);
            positive.setTextSize(12);

    }

    // display call dialog with callback to start call activity
    public final void showCallDialog(Activity activity,  String message, String title, String dismissButton, String callButton, Intent callIntent) {


        // Takes message before title, the reverse of showConfirmDialog; the callIntent and the
        // activity argument go only to the negative button's StartActivityDialogListener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        TextView choiceBody = new TextView(this);
        choiceBody.setText(message);
        choiceBody.setGravity(Gravity.CENTER_HORIZONTAL);
        choiceBody.setTextColor(Color.WHITE);
        choiceBody.setTextSize(18);
        choiceBody.setPadding(10, 0, 10, 10);

        dialog.setView(choiceBody);

        TextView choiceHeader = new TextView(this);
        choiceHeader.setText(title);
        choiceHeader.setGravity(Gravity.CENTER_HORIZONTAL);
        choiceHeader.setTextColor(Color.WHITE);
        choiceHeader.setTextSize(20);
        choiceHeader.setPadding(0, 10, 0, 10);

        dialog.setCustomTitle(choiceHeader);

        dialog.setPositiveButton(dismissButton, new CallDialogDismissListener(this));

        dialog.setNegativeButton(callButton, new StartActivityDialogListener(this, callIntent, activity));
        dialog.show();


    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissed before the reference is dropped, so a showing dialog is not left attached to
        // the window being destroyed.
        if(progressDialog.isShowing())
            progressDialog.dismiss();

        // From here on progressDialog, requestParams, responseJson and responseStatus are null, so
        // code running after onDestroy must not use them.
        progressDialog = null;

        requestParams = null;
        responseJson = null;
        responseStatus = null;
        System.gc();
    }

    // Back Button Press
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key starts Home and returns true to consume the key; any other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent().setClass(this, Home.class);
            startActivity(i);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

@Override
public void onRestart() {
    // Runs each time the stopped activity comes back and always starts Home, so returning here
    // sends the user to Home instead.
    super.onRestart();
    Intent i = new Intent().setClass(this, Home.class);
    startActivity(i);
}

}
