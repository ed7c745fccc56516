/*
 * Shows saved routes as one "From CAA" group in a list, rebuilt on every resume. onCreate inflates
 * the layout through the parent activity's inflater. onResume reads the route count, loads each
 * route by its 1-based index and adds a placeholder row when there are none. It then attaches the
 * adapter with its header and row binders and wires the back button to close the tab group. The
 * back key pops this screen off the stack.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Preferences;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.table.TableAdapter;
import a.renvazo.kia.table.TableGroup;
import app.renvazo.kia.tabcontrol.TabBarActivity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

public class TravelRouteMySavedTrip extends TabBarActivity {

	public ListView savedTripsView;

	public ListView caaListView;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		LayoutInflater inflater = LayoutInflater.from(getParent());

		View view = inflater.inflate(R.layout.travel_route_my_list, null);

		setContentView(view);

	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			AppUtils.setAppLocale(this);

			AppState.currentActivity = this;

			ImageButton menuButton = (ImageButton) findViewById(R.id.btnMenu);

			ViewUtils.bindMenuButton(this, menuButton);

			ArrayList<TableGroup> groups = new ArrayList<TableGroup>();

			// ROUTES FROM CAA
			TableGroup group = new TableGroup("From CAA");

			groups.add(group);


			// When the count key is absent, the else branch seeds it with 0 and shows only the
			// placeholder row.
			if (AppState.primaryPrefs.contains("numRouteItems")) {

				// The count is read from primaryPrefs on each pass, and indices run 1 to count
				// inclusive, so a count of 3 loads routes 1, 2 and 3. A route that loads as null
				// is skipped, so the group can hold fewer rows than the count.
				for (int i = 1; i <= AppState.primaryPrefs.getInt("numRouteItems", 0); i++) {
					AppState.getCachedMapState();

					Route r = Route.loadRoute(i);
					if (r != null)
						group.add(r);
				}

				// This check reads the count through Preferences rather than primaryPrefs; a zero
				// or negative value adds a single row titled TXT_STR_NONE_SAVE so the list is not
				// left empty.
				if (Preferences.getInt("numRouteItems") <= 0) {

					Route r = new Route();
					r.title = getString(R.string.TXT_STR_NONE_SAVE);
					group.add(r);

				}
			}

			else {
				Preferences.putInt("numRouteItems", 0);

				Route r = new Route();
				r.title = getString(R.string.TXT_STR_NONE_SAVE);
				group.add(r);

			}

			// The adapter is built only after the group is filled, and the binders are set on it
			// after it is attached to the list.
			TableAdapter adapter = new TableAdapter(this, groups);

			caaListView = (ListView) findViewById(R.id.listCAA);

			caaListView.setAdapter(adapter);

			adapter.setHeaderListener(new MySavedTripTextBinder(this));

			adapter.setTravelListener(new MySavedTripItemBinder(this));

			ImageButton backButton = (ImageButton) findViewById(R.id.btnBack);

			backButton.setImageDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.btn_back));

			backButton.setOnClickListener(new MySavedTripCloseListener(this));

		} catch (Exception e) {

			e.printStackTrace();

		}

		DebugLog.logDebug(this.getApplicationContext(), "208");

		System.gc();
	}

	/**
	 * The tab group this screen runs in, which the close button finishes as a whole.
	 */
	static TabBarActivity getActivity(TravelRouteMySavedTrip trip) {
		return TabBarActivity.resolveRoot(trip);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Both list references are dropped so the destroyed activity does not keep its views
		// reachable.
		savedTripsView = null;

		caaListView = null;
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The back key is consumed by popping this screen, so the default back handling in
			// super never runs for it.
			popScreen();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

}
