/*
 * Tab host for the travel section, with list, map and directions tabs and a fourth slot that opens
 * settings instead. The constructor registers tabs in a fixed order, with icons chosen by
 * AppState.language. onResume re-initialises shared state when key fields are null. onDestroy of a
 * top-level host resets the shared trip state. A child result of 2 is passed upward and closes
 * this host.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.Launch;
import app.renvazo.kia.R;
import app.renvazo.kia.more.GeneralSettings;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.tabcontrol.TabBarActivity;

import android.content.Intent;

import java.util.ArrayList;

public class TravelTab extends TabBarActivity {

	/**
	 * Tab order matters: selectTab treats index 3, the last tab with no class, as a link to
	 * settings. language must be non-null here, and any value other than "en" picks the _fr
	 * icons.
	 */
	public TravelTab() {
		pendingIds = new ArrayList<String>();
		pendingIds.add("1_0");

		if (AppState.language.equalsIgnoreCase("en")) {
			addTab(R.drawable.selector_btnicon_travel_list,
					TravelList.class);
			addTab(R.drawable.selector_btnicon_travel_map,
					TravelMap.class);

			addTab(R.drawable.selector_btnicon_travel_directions,
					TravelDirection.class);


			addTab(R.drawable.selector_btnicon_travel_more,
					null);

		} else {

			addTab(R.drawable.selector_btnicon_travel_list_fr,
					TravelList.class);
			addTab(R.drawable.selector_btnicon_travel_map_fr,
					TravelMap.class);
			addTab(R.drawable.selector_btnicon_travel_directions_fr,
					TravelDirection.class);

			addTab(R.drawable.selector_btnicon_travel_more_fr,
					null);

		}
	}

	@Override
	public final void selectTab(int position) {

		// Index 3 starts GeneralSettings and leaves the current tab selected; every other index
		// switches tabs.
		if (position == 3) {

			Intent intent = new Intent().setClass(this.getApplicationContext(),
					GeneralSettings.class);
			startActivity(intent);
		} else {

			setCurrentTab(position);

		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// If any one of the three fields is null, Launch.initAppState rebuilds the app state
		// before the tabs use it.
		if (AppState.searchQuery == null || AppState.language == null
				|| AppState.sessionStore == null) {
			Launch.initAppState(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only a host with no parent clears the cached lists and place list and rebuilds the
		// default criteria.
		if (this.getParent() == null) {
			AppState.getCachedMapState().resetLists();
			AppState.getPlaceList().clear();
			AppState.defaultCriteria = AppState.createDefaultCriteria();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {



		// Result code 2 is set as this host's own result before it finishes, so the code travels
		// up a level; super still receives the call.
		if (resultCode == 2) {

			setResult(2);
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);

	}
}
