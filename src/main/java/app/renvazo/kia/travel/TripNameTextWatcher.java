package app.renvazo.kia.travel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class TripNameTextWatcher
    implements android.text.TextWatcher
{

    TripNameTextWatcher(TravelRouteAddTrip travelrouteaddtrip, EditText edittext)
    {
        trip = travelrouteaddtrip;
        this.edittext = edittext;
    }

    /**
     * The button is enabled only while the trimmed text is not empty, the title that Save stores.
     * Nothing happens before saveButton is set.
     */
    @Override
    public final void afterTextChanged(Editable editable)
    {
        if(trip.saveButton != null)
            if(edittext.getText().toString().trim().equalsIgnoreCase(""))
                trip.saveButton.setEnabled(false);
            else
                trip.saveButton.setEnabled(true);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final TravelRouteAddTrip trip;
    private final EditText edittext;
}
