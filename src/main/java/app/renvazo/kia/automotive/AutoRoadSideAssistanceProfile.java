/*
 * Lets the user pick one of their saved vehicles and enter a callback number and odometer reading
 * before a roadside assistance request. Each resume starts GPS tracking and rebuilds the screen in
 * applyLocale. applyLocale fills four parallel lists from the numbered saved-vehicle preferences
 * and restores earlier input from AppState.filterSettings. validateInput checks the form and
 * copies accepted values back into filterSettings. checkWarranty runs WarrantyCheckTask on a
 * background thread. Location updates are written to AppState.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import app.renvazo.kia.org.map.GpsTracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.osmdroid.util.GeoPoint;

public class AutoRoadSideAssistanceProfile extends ParentActivity implements
		LocationListener {
	private Spinner vinSpinner;
	private EditText contactNumberInput;
	private EditText odometerInput;
	ProgressDialog progressDialog;
	LinearLayout profileLayout;
	/**
	 * The four lists are parallel: one index gives a vehicle's nickname, VIN, first name and last
	 * name. Index 0 holds the "select vehicle" placeholder, so saved vehicle n (1-based in
	 * preferences) sits at index n.
	 */
	ArrayList<String> vinNicknames = new ArrayList<String>();
	ArrayList<String> vinNumbers = new ArrayList<String>();
	ArrayList<String> firstNames = new ArrayList<String>();
	ArrayList<String> lastNames = new ArrayList<String>();
	ArrayList requestParams = new ArrayList();
	/**
	 * Starts true. validateInput rejects the form when it is false. The single-vehicle case in
	 * applyLocale sets it to true again.
	 */
	boolean vehicleSelected = true;
	private JSONArray vehicleArray ;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void applyLocale()
	{

		// The layout, dialog and all view bindings are created here rather than in onCreate, so
		// every onResume replaces the whole view tree and the field references.
		setContentView(R.layout.auto_roadside_profile);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.TXT_STR_LOADING));
		progressDialog.setIndeterminate(true);
		ImageButton menuButton = (ImageButton) findViewById(R.id.btnMenu);
		ViewUtils.bindMenuButton(this, menuButton);

    	Button previousButton = (Button) findViewById(R.id.btnPrevious);
    	ViewUtils.bindBackButton(this, previousButton);

		Button nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(new ProfileButtonClickListener(this));
		ViewUtils.matchButtonWidths(previousButton, nextButton);
		profileLayout = (LinearLayout) findViewById(R.id.linearLayoutProfile);
		// The lists are recreated on each call, so entries from an earlier resume do not pile up.
		vinNicknames = new ArrayList();
		vinNumbers = new ArrayList();
		firstNames = new ArrayList();
		lastNames = new ArrayList();
		// The lists are new and empty here, so the placeholder entry with blank VIN and names
		// always becomes index 0.
		if (vinNicknames.isEmpty()) {
			vinNicknames.add(getResources().getString(R.string.TXT_LBL_SELECT_VEHICLE));
			vinNumbers.add("");
			firstNames.add("");
			lastNames.add("");
		}
		// Preference keys are numbered from 1. For example, with numSavedVinNums = 2, keys
		// suffixed 1 and 2 fill list indexes 1 and 2.
		for (int i = 0; i < AppState.prefs.getInt("numSavedVinNums"); i++) {
			vinNicknames.add(AppState.prefs
					.getString("strSavedVinNickname" + (i + 1)));
			vinNumbers
					.add(AppState.prefs.getString("strSavedVinNum" + (i + 1)));
			firstNames
					.add(AppState.prefs.getString("strSavedFirstName" + (i + 1)));
			lastNames
					.add(AppState.prefs.getString("strSavedLastName" + (i + 1)));

		}

		vinSpinner = (Spinner) findViewById(R.id.spinnerVinNumber);
		

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				AutoRoadSideAssistanceProfile.this,
				R.layout.spinner_center_header, vinNicknames);
		arrayAdapter
				.setDropDownViewResource(R.layout.spinner_center_item);
		vinSpinner.setAdapter(arrayAdapter);
		vinSpinner
				.setOnItemSelectedListener(new VehicleSelectionListener(this));
		contactNumberInput = (EditText) findViewById(R.id.txtContactNumber);
		if (!(AppState.filterSettings.callbackNumber
						.equalsIgnoreCase("")))
			contactNumberInput.setText(AppState.filterSettings.callbackNumber);
		odometerInput = (EditText) findViewById(R.id.txtOdometer);
		if (!(AppState.filterSettings.odometer.equalsIgnoreCase("")))
			odometerInput.setText(AppState.filterSettings.odometer);
		if (!(AppState.filterSettings.nickname.equalsIgnoreCase(""))) {
			int i;
			// The loop leaves i at the first saved index whose nickname matches, ignoring case. If
			// nothing matches, i ends at numSavedVinNums and the check below skips the selection.
			for (i = 0; i < AppState.prefs
					.getInt("numSavedVinNums"); i++) {
				if (AppState.filterSettings.nickname
						.equalsIgnoreCase(AppState.prefs.getString("strSavedVinNickname"
								+ (i + 1)))) {
					break;
				}

			}
			// Spinner position 0 is the "select vehicle" entry, kept when no saved vehicle matches
			if (i < AppState.prefs.getInt("numSavedVinNums"))
				vinSpinner.setSelection(i + 1);
		}

		/* A single saved vehicle is selected automatically and locked */
		if (AppState.prefs.getInt("numSavedVinNums") == 1) {

			vinSpinner.setSelection(1);
			vinSpinner.setEnabled(false);
			// Index 1 is the only saved vehicle, because index 0 is the placeholder. Its data is
			// copied into filterSettings directly, since the locked spinner cannot be changed by
			// the user.
			AppState.filterSettings.vin = vinNumbers.get(1);
			AppState.filterSettings.nickname = vinNicknames.get(1);
			AppState.filterSettings.firstName = firstNames.get(1);
			AppState.filterSettings.lastName = lastNames.get(1);
			profileLayout.setVisibility(LinearLayout.VISIBLE);
			vehicleSelected = true;
		}

		DebugLog.logDebug(getApplicationContext(), "101"); 

	}

	/**
	 * The checks run in a fixed order and only the first failure is reported, in a dialog. Both
	 * fields are trimmed in place first, so a value made only of spaces counts as empty. The
	 * method returns true only when every check passes and both values have been stored in
	 * filterSettings.
	 */
	public final boolean validateInput()
	{
		contactNumberInput.setText(contactNumberInput.getText().toString()
				.trim());
		odometerInput.setText(odometerInput.getText().toString().trim());
		String strContactNumber = contactNumberInput.getText().toString();
		// A size of 1 means only the placeholder is present, so no vehicles are saved at all. This
		// case gets a Yes/No dialog instead of a plain alert.
		if (vinNicknames.size() == 1) {
			String message = getString(R.string.MSG_NO_VEHICLE_FOUND);
			String title = getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED);
			String noText = getString(R.string.TXT_BTN_NO);
			String yesText = getString(R.string.TXT_BTN_YES);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			TextView view = new TextView(this);

			view.setText(message);
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setTextColor(Color.WHITE);
			view.setTextSize(18);
			view.setPadding(10, 0, 10, 10);

			alertDialog.setView(view);

			TextView viewTitle = new TextView(this);
			viewTitle.setText(title);
			viewTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			viewTitle.setTextColor(Color.WHITE);
			viewTitle.setTextSize(20);
			viewTitle.setPadding(0, 10, 0, 10);

			alertDialog.setCustomTitle(viewTitle);

			// The "No" text goes on the positive button and "Yes" on the negative button. Choosing
			// Yes therefore runs OpenVehicleInfoClickListener.
			alertDialog.setPositiveButton(noText,
					new DismissCancelClickListener(this));
			alertDialog.setNegativeButton(yesText,
					new OpenVehicleInfoClickListener(this, this));
			alertDialog.show();
			return false;
		} else if (!vehicleSelected) {
			String message = getString(R.string.MSG_SELECT_VEHICLE);
			String title = getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED);
			String buttonText = getString(R.string.TXT_BTN_DISMISS);
			showAlert(title, message, this, buttonText);
			return false;
		} else if (contactNumberInput.getText().toString().equals("")) {
			String message = getString(R.string.MSG_CONTACT_EMPTY);
			String title = getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED);

			String buttonText = getString(R.string.TXT_BTN_DISMISS);
			showAlert(title, message, this, buttonText);
			return false;
		} else if (!AppUtils.isValidPhoneNumber(contactNumberInput.getText()
				.toString())) {
			String message = getString(R.string.MSG_INVAID_CONTACT_NUMBER);
			String title = getString(R.string.TXT_TITLE_INVAID_CONTACT_NUMBER);

			String buttonText = getString(R.string.TXT_BTN_DISMISS);
			showAlert(title, message, this, buttonText);
			return false;
		} else {
			// The callback number is stored before the odometer is checked. An empty odometer
			// still returns false, but the new number has already been kept.
			AppState.filterSettings.callbackNumber = contactNumberInput
					.getText().toString();
			if (!odometerInput.getText().toString().equalsIgnoreCase("")) {
				AppState.filterSettings.odometer = odometerInput.getText()
						.toString();
				return true;
			} else {
				String message = getString(R.string.MSG_ODOMETER_READING_EMPTY);
				String title = getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED);
				String buttonText = getString(R.string.TXT_BTN_DISMISS);
				showAlert(title, message, this, buttonText);

				return false;

			}
		}
	}

	/**
	 * The request list and vehicle array are reset and the progress dialog is shown. The task then
	 * runs on a new thread that is not joined, so this method returns at once.
	 */
	public final void checkWarranty() {
		requestParams = new ArrayList();
		vehicleArray = new JSONArray();
		AppUtils.showProgressDialog(progressDialog, getString(R.string.TXT_STR_LOADING));
		new Thread(new WarrantyCheckTask(this)).start();
	}

	/**
	 * Any exception while building or showing the alert is printed and dropped, so a failed alert
	 * does not end the activity. The builder uses the given activity, while the text views use this
	 * activity.
	 */
	public final void showAlert(String title, String message, Activity activity, String buttonText)
	{
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					activity);
			TextView view = new TextView(this);

			view.setText(message);
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setTextColor(Color.WHITE);
			view.setTextSize(18);
			view.setPadding(10, 0, 10, 10);

			alertDialog.setView(view);

			TextView viewTitle = new TextView(this);
			viewTitle.setText(title);
			viewTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			viewTitle.setTextColor(Color.WHITE);
			viewTitle.setTextSize(20);
			viewTitle.setPadding(0, 10, 0, 10);

			alertDialog.setCustomTitle(viewTitle);
			alertDialog.setPositiveButton(buttonText,
					new DismissDialogClickListener(this));
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// This activity is passed as the LocationListener, so fixes arrive in onLocationChanged.
		GpsTracker.startTracking(getApplicationContext(), this);
		applyLocale();
		System.gc();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result code of 2 is passed on to this activity's own caller before it finishes, so the
		// code closes each screen in the chain in turn.
		if (resultCode == 2) {
            setResult(2);
            finish();
        }
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes the screen directly and consumes the key, so the superclass never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    public void onLocationChanged(Location location) {
        // Each fix replaces the shared last location and search point used elsewhere in the app.
        AppState.lastLocation = location;
        AppState.searchPoint = new GeoPoint(location);
    }

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
