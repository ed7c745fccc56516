/*
 * Feedback form screen. applyLocale inflates the layout and keeps the name, email, feedback and
 * error fields and the two check-box images in fields. It then attaches the hide-form listener to
 * the on image, the show-form listener to the off image, and FeedbackSendListener to submit.
 * showDialog builds an alert with a centered white title and message whose button goes to
 * FeedbackDismissListener. Back returns to Home with the screens above it cleared when fromMenu is
 * clear.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.Home;
import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class Feedback extends ParentActivity {

	private Button submitButton;
	/**
	 * Set in applyLocale and null until it runs.
	 */
	EditText nameField;
	EditText emailField;
	EditText feedbackField;
	EditText errorField;

	ImageView checkBoxOn;
	ImageView checkBoxOff;

	/**
	 * Starts true; nothing in this class reads or changes it.
	 */
	boolean agreed=true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void applyLocale() {
		/** Inflate the layout for this screen */
		setContentView(R.layout.feedback);

		ViewUtils.bindBackButton(this, (ImageButton) findViewById(R.id.btnBack));
		ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));

		submitButton=(Button)findViewById(R.id.buttonSubmit);
		nameField=(EditText)findViewById(R.id.editTextName);
		emailField=(EditText)findViewById(R.id.editTextEmail);
		feedbackField=(EditText)findViewById(R.id.editTextFeedback);
		errorField=(EditText)findViewById(R.id.editTextError);
		checkBoxOn=(ImageView)findViewById(R.id.imageViewCheckBoxOn);
		checkBoxOff=(ImageView) findViewById(R.id.imageViewCheckBoxOff);

		checkBoxOn.setOnClickListener(new FeedbackHideFormListener(this));
		checkBoxOff.setOnClickListener(new FeedbackShowFormListener(this));

		submitButton.setOnClickListener(new FeedbackSendListener(this));


		/* Log Page Info */
		DebugLog.logDebug(getApplicationContext(),"504");

	}

	/**
	 * context is used only for the builder; both TextViews are created with this activity.
	 */
	public final void showDialog(String title, String message, Activity context, String buttonLabel) {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			TextView msg = new TextView(this);
			msg.setText(message);
			msg.setGravity(Gravity.CENTER_HORIZONTAL);
			msg.setTextColor(Color.WHITE);
			msg.setTextSize(18);
			msg.setPadding(10, 0, 10, 10);
			builder.setView(msg);

			TextView t = new TextView(this);
			t.setText(title);
			t.setGravity(Gravity.CENTER_HORIZONTAL);
			t.setTextColor(Color.WHITE);
			t.setTextSize(20);
			t.setPadding(0, 10, 0, 10);
			builder.setCustomTitle(t);
		
			
			builder.setPositiveButton(buttonLabel,new FeedbackDismissListener(this));			
			builder.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		
		
		Intent extras = getIntent();
		
		Bundle b = extras.getExtras();
		if(null!=b){
			// Whenever extras exist they must hold fromMenu, because getString returns null for a
			// missing key.
			if(b.getString("fromMenu").equalsIgnoreCase("clear")){
						
				final Intent intent = new Intent().setClass(this,Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
			}
		}
		
		finish();
		
		
	}
}
