package app.renvazo.kia.more;

import app.renvazo.kia.Home;
import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.Registration;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.ViewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.dm.zbar.android.scanner.ZBarConstants;

/**
 * Lists the saved vehicles, each with a delete button, and holds the form that adds one: VIN
 * (typed or scanned), nickname, then validation by the server. The checks and the dialogs are
 * driven by the listeners and tasks of this package.
 */
public class MoreVehicleInformation extends ParentActivity
{
	// *
	// * FIELDS
	// *
	
	EditText				vinField;
	
	EditText				nicknameField;
	
	/**
	 * Parameters of the validateVIN call, made new before each validation.
	 */
	List< NameValuePair >	requestParams = new ArrayList< NameValuePair >();
	
	ProgressDialog			progressDialog;
	
	JSONObject				vehicleInfoJson;
	
	String					year = "";
	
	String					make = "";
	
	String					model = "";
	
	String					color = "";
	
	
	// *
	// * LIFE CYCLE
	// *
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
	} // END public void onCreate( Bundle savedInstanceState )
	
	
	/**
	 * Opened from the menu (fromMenu "clear"), Back goes to Home with the screens above cleared,
	 * as on the other screens the menu opens. finish runs either way.
	 */
	@Override
	public void onBackPressed()
	{
		Bundle b = getIntent().getExtras();
		if ( null != b && "clear".equalsIgnoreCase( b.getString( "fromMenu" ) ) )
		{
			final Intent intent = new Intent().setClass( this, Home.class );
			intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
			startActivity( intent );
		}
		finish();
	}
	
	
	/**
	 * Builds the vehicle list from the saved preferences and binds the form.
	 */
	@Override
	public final void applyLocale()
	{
		setContentView( R.layout.more_vehicle_information );
		
		ViewUtils.bindBackButton( this, ( ImageButton )findViewById( R.id.btnBack ) );
		ViewUtils.bindMenuButton( this, ( ImageButton )findViewById( R.id.btnMenu ) );
		
		this.vinField = ( EditText )findViewById( R.id.fieldVin );
		this.nicknameField = ( EditText )findViewById( R.id.fieldNickname );
		
		( ( Button )findViewById( R.id.btnScan ) ).setOnClickListener( new VehicleScanClickListener( this ) );
		( ( Button )findViewById( R.id.btnSubmit ) ).setOnClickListener( new VehicleInfoSubmitListener( this ) );
		
		// Saved vehicles are numbered from 1; row i - 1 shows vehicle i.
		final LinearLayout listVehicles = ( LinearLayout )findViewById( R.id.listVehicles );
		int numSavedVins = AppState.prefs.getInt( "numSavedVinNums" );
		
		for ( int i = 1; i <= numSavedVins; i++ )
		{
			View row = getLayoutInflater().inflate( R.layout.more_vehicle_information_row, null );
			
			( ( TextView )row.findViewById( R.id.txtVehicle ) ).setText( 
					AppState.prefs.getString( "strSavedVinNickname" + i ) + "\n"
					+ AppState.prefs.getString( "strSavedVehicleYear" + i ) + " "
					+ AppState.prefs.getString( "strSavedVehicleMake" + i ) + " "
					+ AppState.prefs.getString( "strSavedVehicleModel" + i ) + " ("
					+ AppState.prefs.getString( "strSavedVehicleColor" + i ) + ")\n"
					+ AppState.prefs.getString( "strSavedVinNum" + i ) );
			
			( ( Button )row.findViewById( R.id.btnDelete ) ).setOnClickListener( new VehicleDeleteClickListener( this, i - 1 ) );
			
			listVehicles.addView( row );
		} // END for ( int i = 1; i <= numSavedVins; i++ )
		
		if ( numSavedVins <= 0 ) findViewById( R.id.txtNoVehicles ).setVisibility( View.VISIBLE );
		
	} // END public final void applyLocale()
	
	
	/**
	 * The scanner (request code 0) hands back the VIN it read.
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		
		if ( requestCode == 0 && resultCode == Activity.RESULT_OK && data != null )
		{
			this.vinField.setText( data.getStringExtra( ZBarConstants.SCAN_RESULT ) );
		}
		
	} // END protected void onActivityResult( int requestCode, int resultCode, Intent data )
	
	
	// *
	// * CHECKS
	// *
	
	/**
	 * The check digit at position 9, computed as the first-run registration does.
	 */
	final boolean isVinChecksumValid()
	{
		return Registration.checkVin( this.vinField.getText().toString() );
	}
	
	
	/**
	 * False when the VIN is already among the saved ones (strSavedVinNum1..numSavedVinNums).
	 */
	final boolean isVinUnique()
	{
		final String vin = this.vinField.getText().toString().trim();
		int numSavedVins = AppState.prefs.getInt( "numSavedVinNums" );
		
		for ( int i = 1; i <= numSavedVins; i++ )
		{
			if ( AppState.prefs.getString( "strSavedVinNum" + i ).trim().equalsIgnoreCase( vin ) ) return false;
		}
		
		return true;
	} // END final boolean isVinUnique()
	
	
	/**
	 * Shows the progress spinner and runs VinValidationTask on its own thread.
	 */
	final void startVinValidation()
	{
		this.requestParams = new ArrayList< NameValuePair >();
		
		this.progressDialog = ProgressDialog.show( this, "", getString( R.string.TXT_STR_LOADING ), true );
		
		new Thread( new VinValidationTask( this ) ).start();
		
	} // END final void startVinValidation()
	
	
	// *
	// * UTILS
	// *
	
	/**
	 * Builds an alert with a centred white title and message, as the other screens of this
	 * package do.
	 */
	private AlertDialog.Builder createDialog( String strTitle, String strMessage, Activity refActivity )
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder( refActivity );
		alertDialog.setView( Registration.messageView( this, strMessage ) );
		alertDialog.setCustomTitle( Registration.titleView( this, strTitle ) );
		return alertDialog;
	} // END private AlertDialog.Builder createDialog( String strTitle, String strMessage, Activity refActivity )
	
	
	public final void showErrorDialog( String strTitle, String strMessage, Activity refActivity, String dismissButtonText )
	{
		AlertDialog.Builder alertDialog = createDialog( strTitle, strMessage, refActivity );
		
		alertDialog.setPositiveButton( dismissButtonText, new DismissDialogListener( this ) );
		
		alertDialog.show();
	}
	
	
	/**
	 * For a VIN the server does not know: the positive button offers a call, the negative one
	 * closes the dialog.
	 */
	public final void showErrorChoiceDialog( String strTitle, String strMessage, Activity refActivity, String callButtonText, String dismissButtonText )
	{
		AlertDialog.Builder alertDialog = createDialog( strTitle, strMessage, refActivity );
		
		alertDialog.setPositiveButton( callButtonText, new CallDealerListener( this ) );
		alertDialog.setNegativeButton( dismissButtonText, new DismissOnlyListener( this ) );
		
		alertDialog.show();
	}
	
	
	/**
	 * Unlike the other dialogs the message comes before the title. Its button goes on to the
	 * owner's name screen.
	 */
	public final void showInfoDialog( String strMessage, String strTitle, Activity refActivity, String buttonText )
	{
		AlertDialog.Builder alertDialog = createDialog( strTitle, strMessage, refActivity );
		
		alertDialog.setPositiveButton( buttonText, new StartRegistrationListener( this ) );
		
		alertDialog.show();
	}
	
	
	/**
	 * Confirms deleting the vehicle in list row position.
	 */
	public final void showConfirmDialog( Activity refActivity, String strMessage, String strTitle, String yesButtonText, String noButtonText, int position )
	{
		AlertDialog.Builder alertDialog = createDialog( strTitle, strMessage, refActivity );
		
		alertDialog.setPositiveButton( yesButtonText, new VehicleRestartDialogListener( this, position ) );
		alertDialog.setNegativeButton( noButtonText, new VehicleCancelDialogListener( this ) );
		
		alertDialog.show();
	}
	
	
	/**
	 * Confirms starting myIntent (the call). The no button opens the vehicle information screen
	 * again.
	 */
	public final void showConfirmDialog( Activity refActivity, String strMessage, String strTitle, String noButtonText, String yesButtonText, Intent myIntent )
	{
		AlertDialog.Builder alertDialog = createDialog( strTitle, strMessage, refActivity );
		
		alertDialog.setPositiveButton( yesButtonText, new StartIntentListener( this, myIntent, refActivity ) );
		alertDialog.setNegativeButton( noButtonText, new RestartVehicleInfoListener( this, refActivity ) );
		
		alertDialog.show();
	}
	
} // END public class MoreVehicleInformation extends ParentActivity
