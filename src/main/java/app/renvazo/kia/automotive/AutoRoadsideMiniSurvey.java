/*
 * Runs a five-star rating screen with a submit button. applyLocale inflates the layout and gives
 * each of the five stars a pair of ImageViews, one unselected and one selected, each with its own
 * click listener built with this activity; resetRating puts all ten back into the unrated state
 * and empties ratingValue. Three single-button dialogs share the same white, centered styling and
 * differ in their argument order and in the listener behind their button. Pressing back, and every
 * restart of the activity, start Home instead of returning to this screen.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.Home;
import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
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
import android.widget.ImageView;
import android.widget.TextView;

public class AutoRoadsideMiniSurvey extends ParentActivity{

    /**
     * Ten views, two per star; resetRating makes the unselected one of each pair visible and the
     * selected one invisible.
     */
    ImageView star1Unselected;
    ImageView star1Selected;
    ImageView star2Unselected;
    ImageView star2Selected;
    ImageView star3Unselected;
    ImageView star3Selected;
    ImageView star4Unselected;
    ImageView star4Selected;
    ImageView star5Unselected;
    ImageView star5Selected;
    TextView ratingMessage;

    /**
     * Both start empty and are set back to empty on every applyLocale; resetRating clears only
     * ratingValue.
     */
    String ratingValue = "";
    String feedbackStatus = "";
    private Button submitButton;

    /**
     * Created in applyLocale as non-cancelable, so the back key cannot dismiss it while it shows.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void applyLocale()
    {
        // Inflation must come before every findViewById below.
        setContentView(R.layout.auto_roadside_mini_survey);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Cleared here because applyLocale replaces the layout, and a value kept from before would
        // not match the newly inflated star views.
        ratingValue = "";
        feedbackStatus = "";
        ratingMessage = (TextView)findViewById(R.id.ratingMessage);

        // Menu Buttons
         ViewUtils.bindMenuButton(this, (ImageButton)findViewById(R.id.btnMenu));

        star1Unselected = (ImageView)findViewById(R.id.starOneUnselected);
        star1Unselected.setOnClickListener( new OneStarClickListener(this));

        star2Unselected = (ImageView)findViewById(R.id.starTwoUnselected);
        star2Unselected.setOnClickListener( new TwoStarClickListener(this));

        star3Unselected = (ImageView)findViewById(R.id.starThreeUnselected);
        star3Unselected.setOnClickListener( new ThreeStarClickListener(this));

        star4Unselected = (ImageView)findViewById(R.id.starFourUnselected);
        star4Unselected.setOnClickListener( new FourStarClickListener(this));

        star5Unselected = (ImageView)findViewById(R.id.starFiveUnselected);
        star5Unselected.setOnClickListener( new FiveStarClickListener(this));

        // The selected views get listeners of their own, so a tap on an already chosen star is
        // handled apart from a tap on an unselected one.
        star1Selected = (ImageView)findViewById(R.id.starOneSelected);
        star1Selected.setOnClickListener( new SelectedOneStarClickListener(this));

        star2Selected = (ImageView)findViewById(R.id.starTwoSelected);
        star2Selected.setOnClickListener( new SelectedTwoStarClickListener(this));

        star3Selected = (ImageView)findViewById(R.id.starThreeSelected);
        star3Selected.setOnClickListener( new SelectedThreeStarClickListener(this));

        star4Selected = (ImageView)findViewById(R.id.starFourSelected);
        star4Selected.setOnClickListener( new SelectedFourStarClickListener(this));

        star5Selected = (ImageView)findViewById(R.id.starFiveSelected);
        star5Selected.setOnClickListener( new SelectedFiveStarClickListener(this));


        submitButton = (Button)findViewById(R.id.btnSubmitRating);
        submitButton.setOnClickListener( new SubmitFeedbackListener(this));

    }

    /**
     * Hides ratingMessage and shows only the unselected view of each pair, so the screen shows no
     * rating; ratingValue is emptied to match, while feedbackStatus is left as it is.
     */
    public final void resetRating()
    {
        ratingMessage.setVisibility(View.INVISIBLE);
        star1Unselected.setVisibility(View.VISIBLE);
        star2Unselected.setVisibility(View.VISIBLE);
        star3Unselected.setVisibility(View.VISIBLE);
        star4Unselected.setVisibility(View.VISIBLE);
        star5Unselected.setVisibility(View.VISIBLE);

        star1Selected.setVisibility(View.INVISIBLE);
        star2Selected.setVisibility(View.INVISIBLE);
        star3Selected.setVisibility(View.INVISIBLE);
        star4Selected.setVisibility(View.INVISIBLE);
        star5Selected.setVisibility(View.INVISIBLE);

        ratingValue = "";
    }

    // display message dialog with a single button
    public final void showMessageDialog(String message, String title, Activity activity,
            String button) {

        // Takes message before title, while showErrorDialog and showWarningDialog take title
        // first; callers must pass them in the right order. Its button runs GoHomeListener.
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

        dialog.setPositiveButton(button, new GoHomeListener(this));
        dialog.show();

    }

    // display error dialog with a single button
    public final void showErrorDialog(String title, String message, Activity activity,
            String button) {
        // Any exception while building or showing the dialog is caught and only printed, so the
        // caller gets no sign of it and no dialog appears.
        try {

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

            // This listener is the only difference from showWarningDialog, which uses
            // DismissSurveyListener.
            dialog.setPositiveButton(button, new DismissSurveyCloseListener(this));
            dialog.show();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    // display warning dialog with a single button
    public final void showWarningDialog(String title, String message, Activity activity, String button) {
        try {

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

        dialog.setPositiveButton(button, new DismissSurveyListener(this));
        dialog.show();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    // Back Button Press
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key starts Home and returns true to consume the key, so the superclass does not
        // handle it; any other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent i = new Intent().setClass(this, Home.class);
            startActivity(i);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Runs each time the stopped activity comes back to the foreground and always starts Home,
        // so returning here sends the user to Home instead.
        super.onRestart();

        Intent i = new Intent().setClass(this, Home.class);
        startActivity(i);
    }

}
