package app.renvazo.kia.org.map;

import app.renvazo.kia.travel.TravelMap;
import app.renvazo.kia.travel.TravelMapDetails;

import android.os.Bundle;
import android.view.View;

/**
 * Listener that passes details of the selected POI to the TravelMap Details activity.
 */
public class POISelectedListener extends TravelMap implements View.OnClickListener {

	private String propType;
	private String id;

	/**
	 * Pushes TravelMapDetails with extras under the keys "id" and "propType". Both keys must match
	 * what that screen reads.
	 */
	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("id", id);
		b.putString("propType", propType);
		pushScreen(TravelMapDetails.class, b);
	}
}
