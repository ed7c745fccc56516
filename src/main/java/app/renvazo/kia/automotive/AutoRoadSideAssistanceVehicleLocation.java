/*
 * Collects where the vehicle is: a location type, a province and street, highway, city, postal
 * code and landmark fields. applyLocale builds the screen and restores the stored location type,
 * then checks GPS and network, and when both are available starts LocationFetchTask on its own
 * thread. validateForm trims the fields, checks them in a fixed order and copies each accepted
 * value into AppState.filterSettings, stopping at the first failure with a dialog whose button
 * handler receives the offending view. The static helpers take the activity as an argument so
 * other classes can select a province or flag a missing fix, and the dialog helpers share one
 * centred white title-and-message style.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import app.renvazo.kia.org.map.GpsTracker;
import a.renvazo.kia.service.AppHelper;
import a.renvazo.kia.spinner.CenterSpinnerAdapter;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

public class AutoRoadSideAssistanceVehicleLocation extends ParentActivity implements LocationListener {
    /**
     * Seven labels in spinner order; index 0 is the prompt, which validateForm treats as no
     * location type chosen.
     */
    public String[] locationTypes;

    /**
     * Non-cancelable spinner dialog; it is shown only when GPS is on and is dismissed either on
     * the no-network path or right after the fetch thread starts, so it does not stay up while
     * that thread runs.
     */
    ProgressDialog loadingDialog;

    Spinner locationTypeSpinner, provinceSpinner;

    EditText streetName, streetNumber, highway, city, postalCode, landmarks, crossStreet;


    JSONObject json;

    /**
     * Starts false and is set only by showLocationUnavailable.
     */
    boolean locationUnavailable = false;
    private String lastValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the whole screen here rather than in onCreate; setContentView replaces the layout, so
     * every view field is bound again below and the location-type selection is restored from
     * AppState.filterSettings.
     */
    @Override
    public final void applyLocale()
    {
        setContentView(R.layout.auto_roadside_vehicle_location);

        GpsTracker.fetchLastKnownLocation(this);

        lastValue = "";

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.TXT_STR_LOADING));

        // With GPS off no progress is shown, because the first branch further down only shows a
        // message.
        if(AppUtils.isGpsEnabled(this)) {
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        }

        // The order fixes spinner positions: position 0 is the prompt label, and the restore loop
        // below matches stored text against these labels.
        locationTypes = new String[7];
        locationTypes[0] = getString(R.string.TXT_LBL_LOCATION_TYPE);
        locationTypes[1] = getString(R.string.TXT_STR_MEDIAN);
        locationTypes[2] = getString(R.string.TXT_STR_PARKING_LOT);
        locationTypes[3] = getString(R.string.TXT_STR_ROADWAY);
        locationTypes[4] = getString(R.string.TXT_STR_RESIDENCE);
        locationTypes[5] = getString(R.string.TXT_STR_SHOULDER);
        locationTypes[6] = getString(R.string.TXT_STR_PARKING_GARAGE);
        
        locationTypeSpinner = (Spinner) findViewById(R.id.spinnerLocationType);
        final CenterSpinnerAdapter spinnerArrayAdapter = new CenterSpinnerAdapter(this, locationTypes);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_center_item);
        locationTypeSpinner.setAdapter(spinnerArrayAdapter);


        provinceSpinner = (Spinner) findViewById(R.id.spinnerProvinces);
        // validateForm passes the selected position, not the name, to AppHelper.getProvinceCode,
        // and rejects position 0.
        final CenterSpinnerAdapter arrayAdapter = new CenterSpinnerAdapter(this, AppHelper.getProvinceNames(this), (byte)0);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_center_item);
        provinceSpinner.setAdapter(arrayAdapter);


        // An empty stored type skips the restore. Matching ignores case and compares against each
        // trimmed label, and the loop does not break, so the last matching index is selected; no
        // match leaves position 0. Because the stored value is label text, a value saved under
        // another language may match nothing.
        if(!AppState.filterSettings.locationType.equalsIgnoreCase(""))
        {
            for(int i=0;i<locationTypes.length;i++)
            {
                if(AppState.filterSettings.locationType.equalsIgnoreCase(locationTypes[i].trim()))
                {
                    locationTypeSpinner.setSelection(i);
                }

            }

        }

        /**
         * Bind events for views
         */
        ImageButton menuButton = (ImageButton) findViewById(R.id.btnMenu);
        ViewUtils.bindMenuButton(this, menuButton);

        Button findMeButton = (Button) findViewById(R.id.btnFindMe);
        findMeButton.setOnClickListener(new FindMeListener(this));

        Button previousButton = (Button) findViewById(R.id.btnPrevious);
        ViewUtils.bindBackButton(this, previousButton);

        Button nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new VehicleNextListener(this));

        ViewUtils.matchButtonWidths(previousButton, nextButton);

        streetNumber = (EditText) findViewById(R.id.txtStreetNumber);
        streetName = (EditText) findViewById(R.id.txtStreetName);
        highway = (EditText) findViewById(R.id.txtHighway);
        crossStreet = (EditText) findViewById(R.id.txtCrossStreet);
        city = (EditText) findViewById(R.id.txtCity);
        postalCode = (EditText) findViewById(R.id.txtPostalCode);
        landmarks = (EditText) findViewById(R.id.txtLandmarks);

        // Exactly one of three paths runs: GPS off shows the location-service message, no network
        // dismisses the progress dialog and shows the connection error, and otherwise the fetch
        // thread starts.
        if(!AppUtils.isGpsEnabled(this))
        {
            showMessageDialog(getString(R.string.TXT_TITLE_LOCATION_SERVICE_UNAVAILABLE),getString(R.string.MSG_LOCATION_SERVICE_UNAVAILABLE),this,getString(R.string.TXT_BTN_DISMISS));

        } else if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            try {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                showMessageDialog(getString(R.string.TXT_TITLE_ERROR), getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this, getString(R.string.TXT_BTN_DISMISS));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // LocationFetchTask gets this activity and runs off the UI thread; an exception from
            // start is printed and the screen stays usable.
            Thread t = new Thread(new LocationFetchTask(this));
            try {
                t.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Dismissed right after start, without waiting for the task.
            if(loadingDialog.isShowing())
                loadingDialog.dismiss();

            DebugLog.logDebug(getApplicationContext(),"102");
        }


  }

    /**
     * Returns true only when every required field passes. Checks run in this order: street number
     * or cross street, street name, highway, city, province, location type, then the optional
     * postal code. The first failure shows a dialog and returns false, and values accepted before
     * it are already written to AppState.filterSettings.
     */
    public final boolean validateForm()
    {
        boolean ret = false;
                // Trimmed text is written back into the fields, so the user sees it and a field
                // holding only spaces counts as empty in the checks below.
                streetNumber.setText(streetNumber.getText().toString().trim());
                streetName.setText(streetName.getText().toString().trim());
                highway.setText(highway.getText().toString().trim());
                city.setText(city.getText().toString().trim());
                postalCode.setText(postalCode.getText().toString().trim());
                landmarks.setText(landmarks.getText().toString().trim());
                crossStreet.setText(crossStreet.getText().toString().trim());

                // At least one of street number and cross street is required; with both empty the
                // dialog offers a call button and a dismiss button.
                if((streetNumber.getText().toString().equalsIgnoreCase("")) && crossStreet.getText().toString().equalsIgnoreCase(""))
                {
                    String title = getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED);
                    String message = getString(R.string.TXT_LBL_STREET_CROSS_STREET_MADATORY);
                    String messageYes = getString(R.string.TXT_BTN_CALL_CLUB);
                    String messageNo = getString(R.string.TXT_BTN_DISMISS);

                    final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    TextView messageView = new TextView(this);
                    messageView.setText(message);
                    messageView.setGravity(Gravity.CENTER_HORIZONTAL);
                    messageView.setTextColor(Color.WHITE);
                    messageView.setTextSize(18);
                    messageView.setPadding(10, 0, 10, 10);
                    alertDialog.setView(messageView);

                    TextView titleView = new TextView(this);
                    titleView.setText(title);
                    titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                    titleView.setTextColor(Color.WHITE);
                    titleView.setTextSize(20);
                    titleView.setPadding(0, 10, 0, 10);
                    alertDialog.setCustomTitle(titleView);

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, messageYes, new CallRoadsideListener(this));

                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, messageNo, new ShowKeyboardListener(this));

                    // getButton only returns the buttons once the dialog has been shown, so their
                    // text size is set after show.
                    alertDialog.show();

                    Button bNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                    Button bPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    bNegative.setTextSize(12);
                    bPositive.setTextSize(12);

                    ret = false;
                }
                else {
                    // Stores whichever of the two was entered; the empty one is not written, so
                    // filterSettings keeps its earlier value for it. With both filled, both are
                    // stored.
                    if(crossStreet.getText().toString().equalsIgnoreCase("") && !streetNumber.getText().toString().equalsIgnoreCase(""))
                    {
                        AppState.filterSettings.streetNumber = streetNumber.getText().toString();
                    }
                    else if(streetNumber.getText().toString().equalsIgnoreCase("") && !crossStreet.getText().toString().equalsIgnoreCase(""))
                    {
                        AppState.filterSettings.crossStreet = crossStreet.getText().toString();
                    }
                    else
                    {
                        AppState.filterSettings.streetNumber = streetNumber.getText().toString();
                        AppState.filterSettings.crossStreet = crossStreet.getText().toString();
                    }


                    // Each failing field opens showFieldError with that EditText, so the dialog
                    // button can act on the field that needs input.
                    if(streetName.getText().toString().equalsIgnoreCase("")) {
                        showFieldError(getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),getString(R.string.MSG_STREET_NAME_EMPTY), this,getString(R.string.TXT_BTN_DISMISS),streetName);
                        ret = false;
                    } else {
                        AppState.filterSettings.streetName = streetName.getText().toString();
                        if(highway.getText().toString().equalsIgnoreCase("")) {
                            showFieldError(getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),getString(R.string.MSG_HIGHWAY_EMPTY), this,getString(R.string.TXT_BTN_DISMISS),highway);
                            ret = false;
                        } else {
                            AppState.filterSettings.highway = highway.getText().toString();
                            if(city.getText().toString().equalsIgnoreCase("")) {
                                showFieldError(getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),getString(R.string.MSG_CITY_EMPTY), this,getString(R.string.TXT_BTN_DISMISS),city);
                                ret = false;
                            } else {
                                AppState.filterSettings.city = city.getText().toString();
                                // Position 0 is the prompt entry, so it counts as no province.
                                if(provinceSpinner.getSelectedItemPosition() == 0){
                                    showSpinnerError(getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),getString(R.string.MSG_SELECT_PROVINCE),this,getString(R.string.TXT_BTN_DISMISS),provinceSpinner);
                                    ret = false;
                                } else {
                                    AppState.filterSettings.stateCode = AppHelper.getProvinceCode(provinceSpinner.getSelectedItemPosition());
                                    if(locationTypeSpinner.getSelectedItemPosition() == 0){
                                        showSpinnerError(getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),getString(R.string.MSG_SELECT_LOCATION_TYPE),this,getString(R.string.TXT_BTN_DISMISS),locationTypeSpinner);
                                        ret = false;
                                    } else {
                                        // Stores the visible label text, which applyLocale later
                                        // matches to restore the selection.
                                        AppState.filterSettings.locationType = locationTypeSpinner.getSelectedItem().toString();

                                        // The postal code is optional: empty input is stored as an
                                        // empty string, replacing any earlier value. Up to three
                                        // characters is checked with isValidPostalPrefix and
                                        // longer input with isValidPostalCode; for example "K1A"
                                        // takes the prefix check and "K1A 0B1" (seven characters)
                                        // the full one. An invalid code returns false at once.
                                        if (!postalCode.getText().toString().equalsIgnoreCase("")) {
                                            if (postalCode.getText().toString().length() <= 3){
                                                if (!AppHelper.isValidPostalPrefix(postalCode.getText().toString())) {
                                                    showSimpleDialog(getString(R.string.MSG_INVALID_POSTAL_CODE), this, getString(R.string.TXT_BTN_DISMISS));


                                                    return false;
                                                } else {
                                                    AppState.filterSettings.postalCode = postalCode.getText().toString();
                                                }
                                            } else {
                                                if (!AppHelper.isValidPostalCode(postalCode.getText().toString())) {
                                                    showSimpleDialog(getString(R.string.MSG_INVALID_POSTAL_CODE), this, getString(R.string.TXT_BTN_DISMISS));


                                                    return false;
                                                } else {
                                                    AppState.filterSettings.postalCode = postalCode.getText().toString();
                                                }
                                            }
                                        } else {

                                            AppState.filterSettings.postalCode = postalCode.getText().toString();

                                        }
                                        // Reached only after every check, including the postal
                                        // code, has passed.
                                        ret = true;
                                    }

                                }
                            }
                        }
                    }

                }

        return ret;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();

    }

    /**
     * Drops view and dialog references. If applyLocale never ran, loadingDialog is null, and the
     * exception from isShowing is caught and printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationTypes = null;
        try {

            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationTypeSpinner = null;
        json = null;
        lastValue = null;
        loadingDialog = null;
        streetName = null;
        streetNumber = null;
        highway = null;
        crossStreet = null;
        city = null;
        postalCode = null;
        landmarks = null;
        System.gc();


    }

    /**
     * Selects the province whose name matches, falling back to the first entry
     */
    static void selectProvince(AutoRoadSideAssistanceVehicleLocation location, String province) {
        // A name that matches no adapter item leaves the prompt entry at position 0, which
        // validateForm rejects. The comparison ignores case and the first match wins. Exceptions,
        // such as a null spinner before applyLocale has run, are caught and printed.
        try {
            int i = 0;
            location.provinceSpinner.setSelection(0);
            for (; i < location.provinceSpinner.getAdapter().getCount(); i++) {
                if (location.provinceSpinner.getItemAtPosition(i).toString().equalsIgnoreCase(province)) {
                    location.provinceSpinner.setSelection(i);
                    return;
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from LocationFetchTask's thread when no fix came. It only marks the screen, because
     * views may not be touched off the UI thread: GeocodeUiUpdater, posted next, then shows the
     * location-not-found message instead of the connection error.
     */
    static void showLocationUnavailable(AutoRoadSideAssistanceVehicleLocation location) {
        location.locationUnavailable = true;
    }

    /**
     * Message and title are plain TextViews centred in white, built with this activity while the
     * builder uses the given activity; the single button gets DismissDialogListener. Any exception
     * while building or showing is printed instead of thrown.
     */
    public final void showMessageDialog(String title, String message, Activity activity,String buttonText) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            TextView messageView = new TextView(this);
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(18);
            messageView.setPadding(10, 0, 10, 10);
            builder.setView(messageView);

            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(20);
            titleView.setPadding(0, 10, 0, 10);
            builder.setCustomTitle(titleView);

            builder.setPositiveButton(buttonText, new DismissDialogListener(this));

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same layout as showMessageDialog, but the button's FocusEditTextListener receives the field
     * v that failed validation.
     */
    private void showFieldError(String title, String message, Activity activity, String buttonText,EditText v) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            TextView messageView = new TextView(this);
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(18);
            messageView.setPadding(10, 0, 10, 10);
            builder.setView(messageView);

            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(20);
            titleView.setPadding(0, 10, 0, 10);
            builder.setCustomTitle(titleView);

            builder.setPositiveButton(buttonText, new FocusEditTextListener(this, v));

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No title view here; FocusFieldListener gets only the activity, not a field.
     */
    private void showSimpleDialog(String message,  Activity activity,String buttonText) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            TextView messageView = new TextView(this);
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(18);
            messageView.setPadding(10, 0, 10, 10);
            builder.setView(messageView);


            builder.setPositiveButton(buttonText, new FocusFieldListener(this));

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout, with the failing Spinner handed to OpenSpinnerListener.
     */
    private void showSpinnerError(String title, String message, Activity activity, String buttonText,Spinner v) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            TextView messageView = new TextView(this);
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(18);
            messageView.setPadding(10, 0, 10, 10);
            builder.setView(messageView);

            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(20);
            titleView.setPadding(0, 10, 0, 10);
            builder.setCustomTitle(titleView);

            builder.setPositiveButton(buttonText, new OpenSpinnerListener(this, v));

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other dialog helpers this one has no try/catch, so a failure while building or
     * showing reaches the caller. The negative button's ChoiceCancelListener receives intent and
     * activity, and the positive one only this activity.
     */
    public final void showChoiceDialog(Activity activity, String message, String title, String buttonPositiveText, String buttonNegativeText, Intent intent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        TextView messageView = new TextView(this);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(18);
        messageView.setPadding(10, 0, 10, 10);
        builder.setView(messageView);


        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setPadding(0, 10, 0, 10);
        builder.setCustomTitle(titleView);

        builder.setPositiveButton(buttonPositiveText, new ChoiceConfirmListener(this));

        builder.setNegativeButton(buttonNegativeText, new ChoiceCancelListener(this, intent,activity));

        builder.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {


        // A result code of 2 from the started activity is passed up with setResult(2) and this
        // screen finishes too, so screens that use the same code close one after another.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back finishes this screen and returns true to consume the event; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else return super.onKeyDown(keyCode, event);
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {

        // Each update overwrites the last location and search point held in AppState rather than
        // in this activity.
        AppState.lastLocation = location;
        AppState.searchPoint = new GeoPoint(location);


    }

    /**
     * Provider and status changes are ignored.
     */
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
