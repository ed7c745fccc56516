package app.renvazo.kia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import com.dm.zbar.android.scanner.ZBarConstants;

/**
 * First-run screen where the user adds a vehicle: its VIN, typed or scanned, and a nickname. The
 * VIN is checked here, then validated by the server (ValidateVinTask).
 */
public class Registration extends ParentActivity {

    /** Characters a VIN may hold (no I, O or Q), and the value each counts for in the check. */
    private static final String VIN_CHARS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
    private static final int[] VIN_VALUES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3, 4, 5, 7, 9, 2, 3, 4, 5, 6, 7, 8, 9};
    private static final int[] VIN_WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

    EditText vinField;
    EditText nicknameField;
    /**
     * The name-value pairs sent with validateVIN, replaced with a fresh list before each
     * validation.
     */
    ArrayList requestParams = new ArrayList();
    ProgressDialog progressDialog;
    /** Set from the validateVIN answer by ValidateVinSuccess, and saved by ContinueListener. */
    JSONObject vehicleInfo;
    String vehicleYear = "";
    String vehicleMake = "";
    String vehicleModel = "";
    String vehicleColor = "";
    private Button scanButton;
    private Button validateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set once here, so a VIN put into the field by onActivityResult stays.
        setContentView(R.layout.registration);

        vinField = findViewById(R.id.fieldVin);
        nicknameField = findViewById(R.id.fieldNickname);

        scanButton = findViewById(R.id.btnScanVin);
        scanButton.setOnClickListener(new ScanVinClickListener(this));

        validateButton = findViewById(R.id.btnValidateVin);
        validateButton.setOnClickListener(new ValidateClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the scanner started by ScanVinClickListener.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            vinField.setText(data.getStringExtra(ZBarConstants.SCAN_RESULT));
        }
    }

    /**
     * True when the VIN in the field passes checkVin.
     */
    public final boolean isVinValid() {
        return checkVin(vinField.getText().toString());
    }

    /**
     * The VIN check, shared with more/MoreVehicleInformation: after trimming, 17 characters, none
     * of them I, O or Q, and the check digit at position 9 equal to the weighted sum of all
     * characters' values mod 11 (10 is written X). Letters may be in either case.
     */
    public static boolean checkVin(String vin) {
        vin = vin.trim().toUpperCase(Locale.US);
        if (vin.length() != 17) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int index = VIN_CHARS.indexOf(vin.charAt(i));
            if (index < 0) {
                return false;
            }
            sum += VIN_VALUES[index] * VIN_WEIGHTS[i];
        }
        int check = sum % 11;
        return vin.charAt(8) == (check == 10 ? 'X' : (char) ('0' + check));
    }

    /**
     * Shows the progress dialog and runs ValidateVinTask on its own thread.
     */
    public final void startValidation() {
        // A fresh list, so a retry does not send the keys twice.
        requestParams = new ArrayList();

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.TXT_REQUESTING));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        try {
            Thread thread = new Thread(new ValidateVinTask(this));
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message first, then title. The button only closes the dialog.
     */
    public final void showAlert(String msg, String title, Activity context, String buttonLbl) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(messageView(this, msg));
        alertDialogBuilder.setCustomTitle(titleView(this, title));

        alertDialogBuilder.setPositiveButton(buttonLbl, new CancelDialogListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Title first, then message. The call button offers to call (CallDealerListener); the other
     * only closes the dialog.
     */
    public final void showCallAlert(String title, String msg, Activity context, String callLbl, String dismissLbl) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(messageView(this, msg));
        alertDialogBuilder.setCustomTitle(titleView(this, title));

        alertDialogBuilder.setPositiveButton(callLbl, new CallDealerListener(this));
        alertDialogBuilder.setNegativeButton(dismissLbl, new CallDialogCancelListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * The OK button saves the vehicle and continues to the name screen (ContinueListener).
     */
    public final void showValidatedDialog(String title, String msg, Activity context, String okLbl) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(messageView(this, msg));
        alertDialogBuilder.setCustomTitle(titleView(this, title));

        alertDialogBuilder.setPositiveButton(okLbl, new ContinueListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Yes starts the given intent (StartActivityListener); No opens Registration again
     * (RestartListener).
     */
    public final void showCallConfirmationDialog(Activity context, String msg, String title, String noLbl, String yesLbl, Intent intent) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(messageView(this, msg));
        alertDialogBuilder.setCustomTitle(titleView(this, title));

        alertDialogBuilder.setPositiveButton(yesLbl, new StartActivityListener(this, intent, context));
        alertDialogBuilder.setNegativeButton(noLbl, new RestartListener(this, context));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * The dialogs' white, centred message; MoreVehicleInformation's dialogs use it too.
     */
    public static TextView messageView(Context context, String msg) {
        TextView myMsg = new TextView(context);
        myMsg.setText(msg);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setTextColor(Color.WHITE);
        myMsg.setTextSize(18);
        myMsg.setPadding(10, 0, 10, 10);
        return myMsg;
    }

    public static TextView titleView(Context context, String title) {
        TextView myTitle = new TextView(context);
        myTitle.setText(title);
        myTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        myTitle.setTextColor(Color.WHITE);
        myTitle.setTextSize(20);
        myTitle.setPadding(0, 10, 0, 10);
        return myTitle;
    }
}
