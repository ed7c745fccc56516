/*
 * Shows a static map image centred on the current search point. applyLocale binds the toolbar,
 * then checks GPS and network. When both are available it reads the point from
 * AppState.createDefaultCriteria() and fills a Google Static Maps URL template with the point's
 * coordinates, a zoom and a size taken from the display. It then passes the URL and the ImageView
 * to LoadImageTask on a new thread. Failures show one dialog style whose button uses
 * DismissMapDialogListener, and the Okay button finishes the screen.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import app.renvazo.kia.org.map.GpsTracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class AutoRoadSideAssistanceVehicleLocationMap extends ParentActivity  {

    ProgressDialog progressDialog;
    Bitmap mapBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void applyLocale()
    {
        setContentView(R.layout.auto_roadside_vehicle_location_map);

        GpsTracker.fetchLastKnownLocation(this);

        /**
         * Toolbar
         */
        ImageButton menuButton = (ImageButton) findViewById(R.id.btnMenu);
        ViewUtils.bindMenuButton(this, menuButton);
        Button okButton = (Button) findViewById(R.id.btnOkay);
        okButton.setOnClickListener(new FinishActivityListener(this));

        // Shown before the point lookup; this class dismisses it only on the location-not-found
        // path and in onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.TXT_STR_LOADING));


        if(!AppUtils.isGpsEnabled(this))
        {
            showMessageDialog(getString(R.string.TXT_TITLE_LOCATION_SERVICE_UNAVAILABLE),getString(R.string.MSG_LOCATION_SERVICE_UNAVAILABLE),this,getString(R.string.TXT_BTN_DISMISS));

        } else if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showMessageDialog(getString(R.string.TXT_TITLE_ERROR), getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this, getString(R.string.TXT_BTN_DISMISS));
        } else {

                if (!progressDialog.isShowing())
                    progressDialog.show();


                // Re-checks the location up to eleven times before giving up
                int idx = 0;
                // The body only counts, with no wait between passes; the loop ends early once a
                // criteria with a point is returned, and the check below repeats the test to pick
                // the branch.
                while (idx <= 10 && (AppState.createDefaultCriteria() == null || AppState.createDefaultCriteria().getPoint() == null)) {
                    idx++;
                }

                if (AppState.createDefaultCriteria() == null || AppState.createDefaultCriteria().getPoint() == null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    showMessageDialog(getString(R.string.TXT_TITLE_ERROR), getString(R.string.TXT_MSG_LOCATION_NOT_FOUND), this, getString(R.string.TXT_BTN_DISMISS));
                } else {


                    // {0} and {1} each appear twice, for the centre and the marker; String.replace
                    // substitutes every occurrence, so both places get the coordinates.
                    String mapsApiUrl =
                            "https://maps.googleapis.com/maps/api/staticmap?center={0},{1}&zoom={2}&scale=2&size={3}x{4}&sensor=true&markers=color:blue%7C{0},{1}&key={5}";

                    // getLatitudeE6 and getLongitudeE6 give integers in millionths of a degree,
                    // which are converted back to degrees for the URL.
                    final String replaceLat = "" + AppUtils.microdegreesToDegrees(AppState.createDefaultCriteria().getPoint().getLatitudeE6());
                    final String replaceLong = "" + AppUtils.microdegreesToDegrees(AppState.createDefaultCriteria().getPoint().getLongitudeE6());

                    mapsApiUrl = mapsApiUrl.replace("{0}", replaceLat);
                    mapsApiUrl = mapsApiUrl.replace("{1}", replaceLong);
                    mapsApiUrl = mapsApiUrl.replace("{2}", "16");


                    Display display = this.getWindowManager().getDefaultDisplay();
                    int displayWidth = display.getWidth();
                    int displayHeight = display.getHeight();

                    // Requests 66 % of the screen in each direction, rounded. For example, a 1080
                    // x 1920 display gives 712.8 and 1267.2, so size=713x1267. The template's
                    // scale=2 asks for double-density pixels.
                    double width = displayWidth * 0.66;
                    double height = displayHeight * 0.66;
                    mapsApiUrl = mapsApiUrl.replace("{3}", Integer.toString((int) Math.round(width)));
                    mapsApiUrl = mapsApiUrl.replace("{4}", Integer.toString((int) Math.round(height)));
                    // The key comes from AppUtils at runtime, not from the template.
                    mapsApiUrl = mapsApiUrl.replace("{5}", AppUtils.getGoogleMapsApiKey(getApplicationContext()));

                    ImageView imageView = (ImageView) findViewById(R.id.map);

                    // The download runs on its own thread; LoadImageTask gets the activity and the
                    // target ImageView.
                    Thread t = new Thread(new LoadImageTask(this, AppConfig.serverUrl(mapsApiUrl), imageView));
                    t.start();

                    DebugLog.logDebug(getApplicationContext(),"103");
                }

        }


    }

    /**
     * Same centred white title-and-message layout as the location screen; exceptions while showing
     * are printed, not thrown.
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

            builder.setPositiveButton(buttonText, new DismissMapDialogListener(this));

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {


        // Finishes when the request code is 2, whatever the result code, and still passes the call
        // on to super.
        if (requestCode == 2) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();

    }

    /**
     * Drops the bitmap reference and dismisses the progress dialog if it is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapBitmap = null;
        if(progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back finishes this screen and consumes the event; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else return super.onKeyDown(keyCode, event);
        return true;
    }
}
