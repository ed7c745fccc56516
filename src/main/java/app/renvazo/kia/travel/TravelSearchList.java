/*
 * Search screen for one leg of a trip. It lists stored past places and lets the user type a query.
 * onCreate seeds the stored place list with the default criteria when it has never been written.
 * onResume reads the SEARCH_KEY extra to decide whether this search is for the from or the to leg,
 * loads past places into routeAdapter and wires the search field. startSearch hands the typed text
 * to SearchListFetchTask on a new thread. onPause clears the field and hides the keyboard.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Preferences;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.TravelListAdapter;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.service.SearchListFetchTask;
import a.renvazo.kia.table.TableAdapter;
import a.renvazo.kia.table.TableGroup;
import app.renvazo.kia.tabcontrol.TabBarActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class TravelSearchList extends TabBarActivity {

	public EditText searchEditText;
	public ListView resultsListView;
	public TableAdapter suggestionAdapter;
	public TravelListAdapter routeAdapter;

	boolean fromSearch;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		LayoutInflater inflater = LayoutInflater.from(getParent());

		View view = inflater.inflate(R.layout.travel_search_list, null);

		setContentView(view);

		try {

			if (AppState.primaryPrefs != null) {


				// Seeding happens only when neither "numItems" nor "item1" exists, so an existing
				// list is never overwritten.
				if (!AppState.primaryPrefs.contains("numItems")
						&& !AppState.primaryPrefs.contains("item1")) {
					AppState.getCachedMapState();
					Route.saveItemSafely(AppState.createDefaultCriteria());

				}
			}
		} catch (Exception ex) {

			ex.printStackTrace();

		}

	}

	@Override
	public void onResume() {

		super.onResume();

		System.gc();
		DebugLog.logDebug(this.getApplicationContext(), "201");
		try {

			AppUtils.setAppLocale(this);

			AppState.currentActivity = this;

			ImageButton buttonMenu = (ImageButton) findViewById(R.id.btnMenu);

			ViewUtils.bindMenuButton(this, buttonMenu);

			fromSearch = true;

			String searchType = AppUtils.getBundleString(getIntent()
					.getExtras(), "SEARCH_KEY");

			// fromSearch stays true for any extra except "TO", compared case-insensitively.
			if (searchType.equalsIgnoreCase("TO")) {
				fromSearch = false;
			}

			Place items[] = null;

			// load past items first
			if (Preferences.contains("item1")) {

				try {

					// The array is sized to the stored count and slot i-1 holds item i; an item
					// that loads as null leaves that slot null. For example, a count of 3 with
					// item 2 missing gives [p1, null, p3].
					int numItems = Preferences.getInt("numItems");

					items = new Place[numItems];

					for (int i = 1; i <= numItems; i++) {
						AppState.getCachedMapState();

						Place p = Route.loadItem(i);
						if (p != null) {

							items[i - 1] = p;
						}
					}

					// A count of 0 falls back to a single default place. A negative count makes
					// new Place[] throw first, and the catch below gives the same fallback.
					if (numItems <= 0) {

						items = new Place[1];
						items[0] = AppState.createDefaultCriteria();

					}

				} catch (Exception ex) {
					ex.printStackTrace();

					items = new Place[1];
					items[0] = AppState.createDefaultCriteria();

				}

			}

			else {

				items = new Place[1];
				items[0] = AppState.createDefaultCriteria();

			}

			routeAdapter = new TravelListAdapter(getApplicationContext(), items);

			routeAdapter.setListener(new SearchResultRowBinder(this));

			routeAdapter.clear();


			// This pass reads primaryPrefs and loads indices 0 to count-1, adding only non-null
			// places to routeAdapter.
			if (AppState.primaryPrefs != null) {

				for (int i = 0; i < AppState.primaryPrefs.getInt("numItems", 0); i++) {
					AppState.getCachedMapState();

					Place p = Route.loadItem(i);

					if (p != null) {


						routeAdapter.add(p);
					}
				}

			}

			routeAdapter.notifyDataSetChanged();

			searchEditText = (EditText) findViewById(R.id.editSearch);

			searchEditText.setHint(getString(R.string.TXT_STR_ADDRESS_CITY_PROVINCE));

			searchEditText.setOnEditorActionListener(new SearchSubmitListener(this));

			searchEditText.setOnClickListener(new ClearSearchClickListener(this));

			// The suggestion adapter starts with no groups and is not attached here; the list view
			// shows routeAdapter.
			suggestionAdapter = new TableAdapter(this, new ArrayList<TableGroup>());

			suggestionAdapter.setHeaderListener(new StringRowBinder(this));

			suggestionAdapter.setTravelListener(new LocationRowBinder(this));

			resultsListView = (ListView) findViewById(R.id.listview);

			resultsListView.setAdapter(routeAdapter);

			ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);

			btnBack.setImageDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.btn_back));

			btnBack.setOnClickListener(new SearchRefreshClickListener(this));

			AppUtils.getCategoryIcon(this);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Relies on searchEditText having been bound in onResume.
		searchEditText.setText("");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				searchEditText.getWindowToken(), 0);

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

		resultsListView = null;
		searchEditText = null;
		suggestionAdapter = null;
		routeAdapter = null;

		System.gc();
	}

	// runs the search for the typed text on a worker thread
	static void startSearch(TravelSearchList list) {
		try {
			// The query is read from the field when this is called, and the task receives the
			// activity along with it.
			SearchListFetchTask task = new SearchListFetchTask(list, list.searchEditText.getText().toString());
			new Thread(task).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Styled title and body with one button labelled btnText that runs
	 * SearchDismissDialogListener. activity supplies the builder's context.
	 */
	public final void showMessageDialog(String titleText, String msg,
			final Activity activity, String btnText) {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			TextView message = new TextView(this);

			message.setText(msg);
			message.setGravity(Gravity.CENTER_HORIZONTAL);
			message.setTextColor(Color.WHITE);
			message.setTextSize(18);
			message.setPadding(10, 0, 10, 10);
			builder.setView(message);

			TextView title = new TextView(this);

			title.setText(titleText);
			title.setGravity(Gravity.CENTER_HORIZONTAL);
			title.setTextColor(Color.WHITE);
			title.setTextSize(20);

			title.setPadding(0, 10, 0, 10);

			builder.setCustomTitle(title);

			builder.setPositiveButton(btnText,
					new SearchDismissDialogListener(this));

			builder.show();

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back is consumed by popping this screen.
			popScreen();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
}
