/*
 * Screen asking for a first and last name, opened by ContinueListener after a vehicle is saved.
 * onResume inflates the layout and hands submit clicks to RegistrationSubmitListener. Two dialog
 * builders are provided: showErrorDialog gives a one-button dialog handled by
 * RegistrationCancelListener. showChoiceDialog gives a two-button dialog whose yes and no go to
 * RegistrationSaveListener and RegistrationSaveMoreInfoListener.
 */
package app.renvazo.kia;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class RegistrationName extends ParentActivity {

    /**
     * Package-private so listeners in this package can read the entered names.
     */
    EditText firstNameField;
    EditText lastNameField;
    private Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Inflated on every resume, so the field references below always point at the current
        // views.
        setContentView(R.layout.registration_name);

        firstNameField = findViewById(R.id.fieldFirstName);
        lastNameField = findViewById(R.id.fieldLastName);
        submitButton = findViewById(R.id.btnSubmitName);
        submitButton.setOnClickListener(new RegistrationSubmitListener(this));

    }

    /**
     * The single button's action is left to RegistrationCancelListener; message and title views
     * use the same centred white styling as the other screens.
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

        alertDialogBuilder.setPositiveButton(buttonLbl, new RegistrationCancelListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Takes title before msg, the reverse of showErrorDialog's order, so arguments passed in the
     * wrong order swap the heading and the body.
     */
    public final void showChoiceDialog(String title, String msg, Activity context, String buttonYes, String buttonNo) {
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

        alertDialogBuilder.setPositiveButton(buttonYes, new RegistrationSaveListener(this));
        alertDialogBuilder.setNegativeButton(buttonNo, new RegistrationSaveMoreInfoListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
}
