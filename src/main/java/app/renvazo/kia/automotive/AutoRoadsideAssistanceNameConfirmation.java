/*
 * Shows a roadside-assistance name confirmation screen. applyLocale inflates the layout and puts
 * the first and last name held in AppState.filterSettings into two disabled fields, next to two
 * empty input fields for the user. The Previous button is bound through ViewUtils.bindBackButton
 * and the Next button gets a NameConfirmClickListener built with this activity. showMessageDialog
 * builds a single-button alert with a white, centered title and body, whose button runs
 * CancelNameListener.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.ViewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class AutoRoadsideAssistanceNameConfirmation  extends ParentActivity {

    /**
     * The two Text fields show stored values read-only and the two Input fields take typed text;
     * all four are package-private, so classes in this package that are given this activity can
     * read them.
     */
    EditText firstNameText;
    EditText lastNameText;
    EditText firstNameInput;
    EditText lastNameInput;


    Button previousButton;
    Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // No views are built here; the layout and every view lookup happen in applyLocale, which
        // this class overrides from ParentActivity.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void applyLocale()
    {
        // This must come first, since each findViewById below needs the inflated layout; each
        // applyLocale call inflates a new layout, so the fields are looked up and the stored names
        // applied again.
        setContentView(R.layout.auto_roadside_assistance_name_confirmation);

        // Menu Buttons
         ViewUtils.bindMenuButton(this, (ImageButton)findViewById(R.id.btnMenu));

        firstNameText = (EditText)findViewById(R.id.fieldFirstName);
        firstNameText.setText(AppState.filterSettings.firstName);
        // Disabled so the stored first name can be seen but not edited; the last name below is
        // handled the same way.
        firstNameText.setEnabled(false);
        lastNameText = (EditText)findViewById(R.id.fieldLastName);
        lastNameText.setText(AppState.filterSettings.lastName);
        lastNameText.setEnabled(false);

        firstNameInput = (EditText)findViewById(R.id.fieldFirstNameInput);
        lastNameInput =  (EditText)findViewById(R.id.fieldLastNameInput);

        previousButton = (Button) findViewById(R.id.btnPrevious);
        ViewUtils.bindBackButton(this, previousButton);
        nextButton = (Button)findViewById(R.id.btnNext);
        nextButton.setOnClickListener( new NameConfirmClickListener(this));

    }

    // display message dialog with a single button
    public final void showMessageDialog(String message, String title, Activity activity, String button) {

        // The builder takes its context from the activity argument, while the title and body
        // TextViews are created with this activity as context.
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

        // A custom title view replaces the plain one, so the header can use size 20 against the
        // body's 18, with vertical padding only.
        dialog.setCustomTitle(choiceHeader);

        dialog.setPositiveButton(button, new CancelNameListener(this));
        dialog.show();

    }

}
