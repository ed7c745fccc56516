package app.renvazo.kia.more;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Collects the owner's first and last name. The fields are package-visible so the submit and save
 * listeners can read them.
 */
public class MoreVehicleInformationRegistrationName extends ParentActivity
{
	
	EditText				firstName;
	
	EditText				lastName;
	
	private Button			submitButton;
	
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// requestWindowFeature must run before any setContentView. That holds because the layout
		// is only set in onResume.
		super.onCreate( savedInstanceState );
		
		// hide the title bar
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		
	} // END public void onCreate( Bundle savedInstanceState )
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// A new layout is inflated on every resume, so the fields point at new, empty views each
		// time.
		MoreVehicleInformationRegistrationName.this.setContentView( R.layout.registration_name );
		
		this.firstName = ( EditText )this.findViewById( R.id.fieldFirstName );
		
		this.lastName = ( EditText )this.findViewById( R.id.fieldLastName );
		
		this.submitButton = ( Button )this.findViewById( R.id.btnSubmitName );
		
		this.submitButton.setOnClickListener( new RegistrationNameSubmitListener( this ) );
	}
	
	
	// *
	// * UTILS
	// *
	
	public final void showMessageDialog( String strMessage, String strTitle, Activity refActivity, String dismissButtonText )
	{
		// init alert dialog
		AlertDialog.Builder alertDialog = new AlertDialog.Builder( refActivity );
		
		// set up dialog appearance
		TextView msgView = new TextView( this );
		// The dialog is built on refActivity, while its views use this activity's context. The
		// body is white 18-size text and the title white 20-size. The only button just closes the
		// dialog.
		msgView.setText( strMessage );
		msgView.setGravity( Gravity.CENTER_HORIZONTAL );
		msgView.setTextColor( Color.WHITE );
		msgView.setTextSize( 18 );
		msgView.setPadding( 10, 0, 10, 10 );
		alertDialog.setView( msgView );
		
		TextView msgTitle = new TextView( this );
		msgTitle.setText( strTitle );
		msgTitle.setGravity( Gravity.CENTER_HORIZONTAL );
		msgTitle.setTextColor( Color.WHITE );
		msgTitle.setTextSize( 20 );
		msgTitle.setPadding( 0, 10, 0, 10 );
		alertDialog.setCustomTitle( msgTitle );
		
		// add dismiss button
		alertDialog.setPositiveButton( dismissButtonText, new DismissRegistrationListener( this ) );
		
		// display dialog
		alertDialog.show();
		
	} // END public final void showMessageDialog( String strMessage, String strTitle, Activity refActivity, String dismissButtonText )
	
	/**
	 * Unlike showMessageDialog, strMessage becomes the title and strTitle the body. The positive
	 * button saves the name and goes home. The negative button saves it and returns to vehicle
	 * information.
	 */
	public final void showChoiceDialog( String strMessage, String strTitle, Activity refActivity, String positiveButtonText, String negativeButtonText )
	{
		// init alert dialog
		AlertDialog.Builder alertDialog = new AlertDialog.Builder( refActivity );
		
		// set up dialog appearance
		TextView msgView = new TextView( this );
		msgView.setText( strTitle );
		msgView.setGravity( Gravity.CENTER_HORIZONTAL );
		msgView.setTextColor( Color.WHITE );
		msgView.setTextSize( 18 );
		msgView.setPadding( 10, 0, 10, 10 );
		alertDialog.setView( msgView );
		
		TextView msgTitle = new TextView( this );
		msgTitle.setText( strMessage );
		msgTitle.setGravity( Gravity.CENTER_HORIZONTAL );
		msgTitle.setTextColor( Color.WHITE );
		msgTitle.setTextSize( 20 );
		msgTitle.setPadding( 0, 10, 0, 10 );
		alertDialog.setCustomTitle( msgTitle );
		
		// add yes button
		alertDialog.setPositiveButton( positiveButtonText, new SaveNameHomeListener( this ) );
		
		// add no button
		alertDialog.setNegativeButton( negativeButtonText, new SaveNameVehicleInfoListener( this ) );
		
		// display dialog
		alertDialog.show();
	} // END public final void showChoiceDialog( String strMessage, String strTitle, Activity refActivity, String positiveButtonText, String negativeButtonText )
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// do something on back; similar to pause
		this.onPause();
	}
	
	
}
