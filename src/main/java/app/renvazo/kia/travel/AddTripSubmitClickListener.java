/*
 * Save handler for the add-trip screen. It reads the trimmed title from the text field, and if
 * Route already has a route with that title, it only shows an alert with a dismiss button.
 * Otherwise it shows the progress dialog, saves the route under the title and closes the dialog.
 * It then hides the soft keyboard for the field and pops the screen.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Route;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class AddTripSubmitClickListener
    implements android.view.View.OnClickListener
{

    AddTripSubmitClickListener(TravelRouteAddTrip travelrouteaddtrip, EditText edittext)
    {
        trip = travelrouteaddtrip;
        this.edittext = edittext;
    }

    @Override
    public final void onClick(View view)
    {
        // The trimmed title is stored on the screen, so the existence check and saveRoute use the
        // same value.
        trip.tripTitle = edittext.getText().toString().trim();
        AppState.getCachedMapState();
        if(Route.routeExists(trip.tripTitle))
        {
            trip.showAlert(trip.getString(R.string.MSG_TRIP_EXISTS), trip, trip.getString(R.string.TXT_BTN_DISMISS));
        } else
        {
            if(!trip.progressDialog.isShowing())
                trip.progressDialog.show();
            AppState.getCachedMapState();
            Route.saveRoute(trip.tripTitle);
            if(trip.progressDialog.isShowing())
                trip.progressDialog.dismiss();
            ((InputMethodManager)trip.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            trip.popScreen();
        }
    }

    final TravelRouteAddTrip trip;
    private final EditText edittext;
}
