/*
 * Fills one row of the search results table with a Place. It attaches a SearchResultClickListener
 * for that place and alternates the background by position: position 0 gets list_1 and position 3
 * gets list_2. It shows name and details in black and hides the side image, offer, distance and
 * extra-info views. The table calls bindCell for each row it draws.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Place;
import app.renvazo.kia.org.CellInfo;
import a.renvazo.kia.table.TableCellListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SearchResultRowBinder implements TableCellListener {

    SearchResultRowBinder(TravelSearchList list) {
        this.list = list;
    }

    @Override
    public final void bindCell(View cellView, Object item, CellInfo cellInfo) {
        LinearLayout containerPane = (LinearLayout) cellView.findViewById(R.id.containerPane);
        // Rows lacking the container pane, or bound to a null item, are skipped and stay without a
        // listener.
        if (containerPane == null)
            return;
        Place location = (Place) item;
        if (location == null)
            return;
        // Binding again replaces the row's listener, so a tap always acts on the place bound last.
        containerPane.setOnClickListener(new SearchResultClickListener(this, location));

        // Alternate row backgrounds
        if (cellInfo.getPosition() % 2 == 0)
            containerPane.setBackgroundResource(R.drawable.bg_travel_directions_list_1);
        else
            containerPane.setBackgroundResource(R.drawable.bg_travel_directions_list_2);
        ((ImageView) cellView.findViewById(R.id.imageRight)).setVisibility(View.INVISIBLE);
        TextView textMainInfo = (TextView) cellView.findViewById(R.id.text);
        if (textMainInfo != null) {
            textMainInfo.setText(location.getDisplayName());
            // The style is applied first, so the explicit black that follows overrides any colour
            // the style sets.
            textMainInfo.setTextAppearance(list.getApplicationContext(), R.style.blackNBold);
            textMainInfo.setTextColor(list.getApplicationContext().getResources().getColor(R.color.black));
        }
        TextView textSubInfo = (TextView) cellView.findViewById(R.id.textDetails);
        if (textSubInfo != null) {
            textSubInfo.setText(location.getDetails());
            textSubInfo.setTextColor(list.getApplicationContext().getResources().getColor(R.color.black));
        }
        if (location.isCurrentLocation)
            textSubInfo.setVisibility(View.GONE);
        // After this line the details view is hidden for every result, current location or not.
        textSubInfo.setVisibility(View.GONE);
        ((TextView) cellView.findViewById(R.id.textOffer)).setVisibility(View.GONE);
        ((TextView) cellView.findViewById(R.id.textDistance)).setVisibility(View.GONE);
        ((LinearLayout) cellView.findViewById(R.id.layoutExtraInfo)).setVisibility(View.GONE);
    }

    /**
     * Owning search screen; supplies the context for styles and colours, and the state the click
     * listener reads.
     */
    final TravelSearchList list;

}
