/*
 * Lists the "From CAA" route group in the same layout as the saved-trip screen, rebuilt on every
 * resume. Routes are loaded by 1-based index up to the stored count, and a placeholder row stands
 * in when the count is zero or the key is missing. This screen's binders handle the header and
 * rows, and its own back listener handles the back button. The back key pops the screen.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Preferences;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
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

public class TravelRouteMyTrip extends TabBarActivity {

	public ListView myTripsView;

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


			if (AppState.primaryPrefs.contains("numRouteItems")) {

				// Loads indices 1 to count inclusive, for example 1 and 2 for a count of 2; a null
				// route is left out, so the group may hold fewer rows than the count.
				for (int i = 1; i <= AppState.primaryPrefs.getInt("numRouteItems", 0); i++) {
					AppState.getCachedMapState();

					Route r = Route.loadRoute(i);
					if (r != null)
						group.add(r);
				}

				// A count of zero or below, read here through Preferences, adds one row titled
				// TXT_STR_NONE_SAVE.
				if (Preferences.getInt("numRouteItems") <= 0) {

					Route r = new Route();
					r.title = getString(R.string.TXT_STR_NONE_SAVE);
					group.add(r);

				}
			}

			else {
				// The missing key is written as 0, so the next resume takes the first branch.
				Preferences.putInt("numRouteItems", 0);

				Route r = new Route();
				r.title = getString(R.string.TXT_STR_NONE_SAVE);
				group.add(r);

			}

			// The adapter gets the filled groups; header and row binders are attached after it is
			// set on the list.
			TableAdapter adapter = new TableAdapter(this, groups);

			caaListView = (ListView) findViewById(R.id.listCAA);

			caaListView.setAdapter(adapter);

			adapter.setHeaderListener(new MyTripTextBinder(this));

			adapter.setTravelListener(new MyTripItemBinder(this));

			ImageButton backButton = (ImageButton) findViewById(R.id.btnBack);

			backButton.setImageDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.btn_back));

			backButton.setOnClickListener(new MyTripBackClickListener(this));

		} catch (Exception e) {

			// A setup failure is printed and the remaining wiring is skipped.
			e.printStackTrace();

		}

		System.gc();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		myTripsView = null;

		caaListView = null;
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back is consumed by popScreen and returns true, so super does not handle it.
			popScreen();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
}
