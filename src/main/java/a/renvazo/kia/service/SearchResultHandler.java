/*
 * Decides on the UI thread what a geocoding result does to the search screen. With no network it
 * shows an error dialog. A null or empty list changes nothing. A single place is accepted, saved
 * and the screen closes. Two or more places are shown in the suggestion list as one group.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Route;
import a.renvazo.kia.table.TableGroup;

import java.util.ArrayList;

final class SearchResultHandler implements Runnable {
	final SearchListFetchTask outer;
	private final ArrayList results;

    SearchResultHandler(SearchListFetchTask fetchTask, ArrayList list) {
    	outer = fetchTask;
    	results = list;
    }

    @Override
	public final void run() {
        try {
            if (!NetworkUtils.isNetworkAvailable(outer.activity.getApplicationContext())) {
            	MapService.showMessageDialog(outer.activity.getString(R.string.TXT_TITLE_ERROR), outer.activity.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), outer.activity, outer.activity.getString(R.string.TXT_BTN_DISMISS));
            } else if ((results == null) || (results.size() == 0)) {
                // no results: nothing to show
            } else if (results.size() == 1) {
                // Exactly one match is taken as the choice. It becomes the current criteria and
                // pending criteria, is saved, and the search screen closes.
                Place selectedResult = (Place) results.get(0);

                AppState.setCurrentCriteria(selectedResult);
                AppState.getCachedMapState();
                Route.saveItemSafely(selectedResult);
                AppState.pendingCriteria = selectedResult.copy();

                outer.activity.popScreen();
            } else {
            	// The whole result list becomes a single group under a fixed English title; for
            	// example, 4 places give one group holding those same 4.
            	ArrayList list = new ArrayList();
            	list.add(new TableGroup("Did you mean...", results));
                outer.activity.resultsListView.setAdapter(outer.activity.suggestionAdapter);
                outer.activity.suggestionAdapter.setGroups(list);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
