/*
 * Summary screen for a roadside assistance request. It shows the vehicle nickname, VIN, location
 * and problem text from AppState.filterSettings and then submits on a background thread.
 * applyLocale, not onCreate, inflates the layout and wires the buttons, so views exist only after
 * it runs. sendRequest shows the shared progress dialog and starts RoadsideRequestTask only while
 * submitPending is set. Through the Checker interface, accept(0) posts resultRunnable to the main
 * thread. Back pops the breadcrumb state and reopens problem selection, as the images screen does.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.Checker;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.UploadQueue;
import app.renvazo.kia.org.ViewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class AutoRoadSideAssistanceProblemResult extends ParentActivity implements Checker {
    public String statusMessage = "";
    String responseStatus;
    JSONObject responseJson;
    ArrayList requestParams = new ArrayList();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared through AppState and not cancelable, so it stays up until code dismisses it.
        AppState.progressDialog = new ProgressDialog(this, AlertDialog.THEME_TRADITIONAL);
        AppState.progressDialog.setCancelable(false);
        AppState.progressDialog.setMessage(getString(R.string.TXT_REQUESTING));
        AppState.progressDialog.setIndeterminate(false);
    }


    @Override
    public final void applyLocale() {

        // Schema version 2 uses the summary layout and any other value uses the battery service
        // result layout. Both are then searched for the same view ids.
        if (AppConfig.schemaVersion == 2)
            setContentView(R.layout.auto_roadside_assistance_summary);
        else
            setContentView(R.layout.auto_roadside_battery_service_result);

        ImageButton menuButton = (ImageButton) this.findViewById(R.id.btnMenu);
        ViewUtils.bindMenuButton(this, menuButton);
        Button btnPrevious = (Button) this.findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(new ProblemCategoryClickListener(this));
        TextView nickname = (TextView) this.findViewById(R.id.txtVehicleNickname);
        TextView vin = (TextView) this.findViewById(R.id.txtVinNumber);
        TextView location = (TextView) this.findViewById(R.id.txtVehicleLocation);
        TextView problem = (TextView) this.findViewById(R.id.txtProblem);

        // Vehicle details come from preferences keyed by name plus index, for example
        // strSavedVehicleYear3 for index 3; index -1 skips the lookup and keeps the current values.
        if ((AppState.filterSettings.vehicleSelected) && (AppState.filterSettings.vehicleIndex != -1)) {
            AppState.filterSettings.vehicleYear = AppState.prefs.getString("strSavedVehicleYear" + AppState.filterSettings.vehicleIndex);
            AppState.filterSettings.vehicleMake = AppState.prefs.getString("strSavedVehicleMake" + AppState.filterSettings.vehicleIndex);
            AppState.filterSettings.vehicleModel = AppState.prefs.getString("strSavedVehicleModel" + AppState.filterSettings.vehicleIndex);
            AppState.filterSettings.vehicleColour = AppState.prefs.getString("strSavedVehicleColor" + AppState.filterSettings.vehicleIndex);
        }

        nickname.setText(AppState.filterSettings.nickname);
        vin.setText(AppState.filterSettings.vin);
        // The street number and name are joined and trimmed before the city is added. Number ""
        // with name "Oak Street" and city "Dover" gives "Oak Street, Dover". With no street at all
        // the text is ", Dover".
        location.setText((AppState.filterSettings.streetNumber + " " + AppState.filterSettings.streetName).trim() + ", " + AppState.filterSettings.city);
        problem.setText(AppState.filterSettings.problemText);
        Button btnNext = (Button) this.findViewById(R.id.btnNext);

        btnNext.setOnClickListener(new SubmitClickListener(this));
        ViewUtils.matchButtonWidths(btnPrevious, btnNext);
        DebugLog.logDebug(getApplicationContext(), "106");
    }

    /**
     * Handler() binds to the Looper of the thread that builds the activity, which is the main
     * thread.
     */
    Handler handler = new Handler();

    public Runnable resultRunnable = new SubmitResultRunnable(this);

    Runnable updateRunnable = new ProgressUpdater(this);

    /**
     * The dialog is shown first. When submitPending is false it is dismissed again at once and
     * nothing is sent.
     */
    public final void sendRequest() {
        if (!AppState.progressDialog.isShowing()) {
            AppState.progressDialog.show();
        }

        if (AppState.filterSettings.submitPending) {
            try {
                Thread thread = new Thread(new RoadsideRequestTask(this));
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (AppState.progressDialog.isShowing()) {
                AppState.progressDialog.dismiss();
            }
        }
    }


    @Override
    public final boolean accept(int status) {

        // Only status 0 posts resultRunnable. runOnUiThread runs it on the main thread whatever
        // thread calls accept. Other statuses do nothing, yet accept still returns true.
        if (status == 0) {
            runOnUiThread(resultRunnable);
        }

        return true;
    }

    public void finish() {
        // The instance returned here is discarded. The Back handler below also ends up in this
        // override through this.finish().
        UploadQueue.getInstance();
        super.finish();
    }

    /**
     * The title and message are built as plain TextViews on an AlertDialog already created from
     * the builder. Positive goes to RoadsideConfirmClickListener and negative to
     * CallClickListener.
     */
    public final void showAlertDialog(String title, String message, Activity activity, String value1, String value2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog alert = builder.create();
        TextView msg = new TextView(this);
        msg.setText(message);
        msg.setGravity(Gravity.CENTER_HORIZONTAL);
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(18);
        msg.setPadding(10, 0, 10, 10);
        alert.setView(msg);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setPadding(0, 10, 0, 10);
        alert.setCustomTitle(titleView);
        alert.setButton(AlertDialog.BUTTON_POSITIVE, value1, new RoadsideConfirmClickListener(this));
        alert.setButton(AlertDialog.BUTTON_NEGATIVE, value2, new CallClickListener(this));
        alert.show();
        // AlertDialog creates its buttons only when it is shown, so getButton must come after
        // show() or it returns null.
        Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        negativeButton.setTextSize(12);
        positiveButton.setTextSize(12);
    }

    /**
     * Unlike showAlertDialog, this sets the views on the builder. The negative button passes the
     * given intent and activity to StartActivityClickListener, and the positive button goes to
     * CancelClickListener.
     */
    public final void showConfirmDialog(Activity activity, String message, String title, String value1, String value2, Intent intent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView msg = new TextView(this);
        msg.setText(message);
        msg.setGravity(Gravity.CENTER_HORIZONTAL);
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(18);
        msg.setPadding(10, 0, 10, 10);
        builder.setView(msg);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setPadding(0, 10, 0, 10);
        builder.setCustomTitle(titleView);
        builder.setPositiveButton(value1, new CancelClickListener(this));
        builder.setNegativeButton(value2, new StartActivityClickListener(this, intent, activity));
        builder.show();
    }

    /**
     * Back pops one path and category step, clears the problem text and
     * reopens problem selection with the popped category as fromCategory.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!AppState.filterSettings.breadcrumbNames.isEmpty()) {
                AppState.filterSettings.breadcrumbNames.remove(AppState.filterSettings.breadcrumbNames.size() - 1);
            }

            // Read before the pop so the category being left is the one passed on; an empty stack
            // passes "", the top level.
            String lastCat = AppState.filterSettings.breadcrumbIds.isEmpty() ? "" : AppState.filterSettings.breadcrumbIds.get(AppState.filterSettings.breadcrumbIds.size() - 1);
            AppState.filterSettings.problemText = "";
            if (!AppState.filterSettings.breadcrumbIds.isEmpty()) {
                AppState.filterSettings.breadcrumbIds.remove(AppState.filterSettings.breadcrumbIds.size() - 1);
            }

            Intent myIntent = new Intent().setClass(this, AutoRoadSideAssistanceSelectProblem.class);
            myIntent.putExtra("fromCategory", lastCat);
            startActivity(myIntent);
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
