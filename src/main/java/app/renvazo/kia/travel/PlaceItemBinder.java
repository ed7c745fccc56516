/*
 * Binds one place to a row of the travel list. It shades rows alternately, attaches a click
 * handler for that place, and fills the icon, name, address, distance, rating and price views.
 * Nothing is bound when the row has no container pane or the object is null, and several views are
 * filled only when their lookup finds them.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.CellInfo;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.service.AppHelper;
import a.renvazo.kia.table.TableCellListener;

final class PlaceItemBinder implements TableCellListener {
    final TravelList list;

    PlaceItemBinder(TravelList list) {
        this.list = list;
    }

    @Override
    public final void bindCell(View view, Object obj, CellInfo info) {
        LinearLayout layoutView = (LinearLayout) view.findViewById(R.id.containerPane);
        if (layoutView != null) {
            Place place = (Place) obj;
            if (place != null) {
                // alternate row backgrounds
                if ((info.getPosition() % 2 == 0)) {
                    // Positions 0, 2 and 4 get the first background, and positions 1, 3 and 5 get
                    // the second.
                    layoutView.setBackgroundResource(R.drawable.bg_travel_directions_list_1);
                } else {
                    layoutView.setBackgroundResource(R.drawable.bg_travel_directions_list_2);
                }

                layoutView.setOnClickListener(new PlaceClickListener(this, place));

                // The icon is chosen from the list screen alone, because the place itself is not
                // passed in.
                Drawable drawable = AppUtils.getCategoryIcon(list);

                ImageView icon = (ImageView) view.findViewById(R.id.imageRight);
                if (icon != null) {
                    icon.setImageDrawable(drawable);
                }

                TextView name = (TextView) view.findViewById(R.id.text);
                if (name != null) {
                    name.setText(place.getDisplayName());
                    name.setTextAppearance(list.getApplicationContext(),
                            R.style.blackNBold);
                    name.setTextColor(list.getApplicationContext().getResources().getColor(R.color.black));
                }

                TextView details = (TextView) view.findViewById(R.id.textDetails);
                if (details != null) {
                    details.setText(place.getAddress());
                    details.setTextColor(list.getApplicationContext().getResources().getColor(R.color.black));
                }

                TextView offer = (TextView) view.findViewById(R.id.textOffer);
                if (offer != null) {
                    // The offer line is hidden for every place row.
                    offer.setVisibility(View.GONE);
                }


                TextView distance = (TextView) view.findViewById(R.id.textDistance);
                if (distance != null) {
                    try {
                        // The value -1.0 is only a starting value: a failed parse jumps to the
                        // catch and blanks the text instead.
                        double dist = -1.0;
                        // The preference chooses between the distance measured from the current
                        // location and the place's other distance. Both arrive as strings, so
                        // "2.5" parses to 2.5 and is then formatted in the chosen unit.
                        if (AppState.prefs.getBoolean("measuredFromCurrentLocation"))
                            dist = Double.parseDouble(place.getDistanceFromCurrent());
                        else
                            dist = Double.parseDouble(place.getDistance());

                        distance.setText(AppUtils.formatDistance(dist, AppState.distanceUnit));
                    } catch (Exception je) {
                        distance.setText("");
                    }
                    distance.setTextColor(list.getApplicationContext().getResources().getColor(R.color.black));
                }

                TextView price = (TextView) view.findViewById(R.id.textPrice);
                TextView pClass = (TextView) view.findViewById(R.id.textClass);
                ImageView diamond = (ImageView) view.findViewById(R.id.imageDiamonds);
                Drawable rating;
                // The rating icon is shown only for the five listed property types, and only when
                // a drawable exists for the rating. Because && short-circuits, the drawable lookup
                // runs only for those types.
                if ((place.propType.equalsIgnoreCase("LODG")
                        || place.propType.equalsIgnoreCase("REST")
                        || place.propType.equalsIgnoreCase("ATTR")
                        || place.propType.equalsIgnoreCase("CAMP")
                        || place.propType.equalsIgnoreCase("COE"))
                        && (rating = AppHelper.getIconDrawable(place.rating, list)) != null) {
                    diamond.setImageDrawable(rating);
                } else {
                    diamond.setVisibility(View.GONE);
                }
                // Price and class are shown only for LODG and REST places, and every other type
                // hides both views.
                if (!place.propType.equalsIgnoreCase("LODG") && !place.propType.equalsIgnoreCase("REST")) {
                    price.setVisibility(View.GONE);
                    pClass.setVisibility(View.GONE);
                } else {
                    // If either view is missing, neither one is filled.
                    if (price != null && pClass != null) {
                        price.setText(place.price);
                        pClass.setText(place.pClass);
                    }
                }

            }
        }
    }
}
