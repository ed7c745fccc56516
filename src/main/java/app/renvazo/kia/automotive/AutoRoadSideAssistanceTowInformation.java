/*
 * Builds the screen for a count from 1 to 10 and a free-text comments field, and restores both
 * from the shared AppState.filterSettings. The layout is inflated and bound in onResume rather
 * than onCreate, so each return to the activity re-creates the views and reapplies the stored
 * values. Navigation is handed to listener objects that each receive this activity.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.spinner.CenterSpinnerAdapter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import java.util.ArrayList;

public class AutoRoadSideAssistanceTowInformation extends ParentActivity {
    /**
     * Holds the strings "1" to "10" that back numberSpinner; it is rebuilt on each resume, so
     * position n - 1 always shows count n.
     */
    private ArrayList numbers;

    Spinner numberSpinner;

    EditText additionalComments;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-inflating here replaces every view, which is why the fields below are looked up again
        // on each resume.
        setContentView(R.layout.auto_roadside_tow_selection);

        /**
         * Bind objects for the layout
         */
        numberSpinner = (Spinner) findViewById(R.id.spinnerNum);
        additionalComments = (EditText) findViewById(R.id.txtTowDestAdditionalComments);

        /**
         * Bind events for views
         */
        Button previousButton = (Button) findViewById(R.id.btnPrevious);
        previousButton.setOnClickListener(new PreviousPageListener(this));

        /**
         * Toolbar
         */
        ImageButton menuButton = (ImageButton) findViewById(R.id.btnMenu);
        ViewUtils.bindMenuButton(this, menuButton);

        Button nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new NextPageListener(this));

        // Same view id as previousButton; setOnClickListener keeps a single listener, so
        // ToolbarPreviousListener replaces PreviousPageListener on that button.
        Button previousToolbarButton = (Button) findViewById(R.id.btnPrevious);
        previousToolbarButton.setOnClickListener(new ToolbarPreviousListener(this));

        /**
         * Fill data to spinner
         */

        numbers = new ArrayList();
        for(int i=1;i<=10;i++)
        {
            numbers.add(Integer.toString(i));
        }


        numberSpinner.setAdapter(new CenterSpinnerAdapter(this,numbers));

        /**
         * Restore previously entered values
         */
        additionalComments.setText(AppState.filterSettings.requestComments);

        // When numberPosition is -1 the spinner keeps its default first item.
        if(AppState.filterSettings.numberPosition!=-1)
        {
            // passengerCount must parse as an int or this throws NumberFormatException. Count n
            // sits at position n - 1.
            numberSpinner.setSelection(Integer.parseInt(AppState.filterSettings.passengerCount) - 1);
        }

        DebugLog.logDebug(getApplicationContext(),"105");

    }
}
