/*
 * Runnable that refreshes the list screen from a finished load task's response, reading the task's
 * travelList, adapter and response fields. With a network connection it closes the progress
 * dialog, empties both the adapter and the shared place list, refills them from the "KIAD" array
 * and notifies the adapter. Without one it closes the dialog and shows an error message instead.
 * How the list is rebuilt depends on AppState.sortOrder: CATEGORY builds one titled group sorted
 * by distance, while any other order lets MapService.addKiaItems fill the shared list and shows it
 * as one untitled group. Any exception is printed and swallowed.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.R;
import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import a.renvazo.kia.org.sort.SortKey;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.table.TableAdapter;
import a.renvazo.kia.table.TableGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ListUpdater implements Runnable {

    /**
     * @param task the load task whose results are shown
     */
    ListUpdater(final LoadTask task) {
        super();
        fetcher = task;
    }
    
    @Override
    public void run() {
        try {
            if(NetworkUtils.isNetworkAvailable(fetcher.travelList.getApplicationContext())) {
                if(fetcher.travelList.progressDialog.isShowing()) {
                    fetcher.travelList.progressDialog.dismiss();
                }
                // Both lists are cleared first so a refresh replaces earlier results; the else
                // branch relies on this because addKiaItems only appends.
                fetcher.adapter.clear();
                AppState.getPlaceList().clear();
                JSONObject jsonObj;
                if(AppState.sortOrder == SortKey.CATEGORY) {
                    jsonObj = fetcher.response;
                    TableAdapter table = fetcher.adapter;
                    String buttonText = fetcher.travelList.getString(R.string.TXT_BTN_SELECT);
                    if (jsonObj != null) {
                            if (jsonObj.optJSONArray("KIAD") != null ) {
                                final JSONArray items = jsonObj.getJSONArray("KIAD");
                                if(items != null) {
                                    // The group header is added only when there are items, so an
                                    // empty array leaves the list with no group at all.
                                    if (items.length() != 0) {
                                        table.addGroup(buttonText);        
                                    }
                                    
                                    final ArrayList<Place> places = new ArrayList<Place>();
                                    
                                    for(int i = 0 ; i < items.length() ; i++) {
                                        Place item =  PlaceJsonParser.parsePlace(items.getJSONObject(i));
                                        places.add(item);
                                        // The list is re-sorted after each add, so the order used
                                        // below is by distance whatever the response order was.
                                        AppUtils.sortList(places, SortKey.DISTANCE);
                                    }
                                    for(Place place : places) {
                                        table.addItem(place);
                                        AppState.getPlaceList().add(place);
                                        
                                    }
                                    AppState.sortOrder = SortKey.CATEGORY;
                                }
                            }
                    }
                } else {
                    jsonObj = fetcher.response;
                    MapService.addKiaItems(jsonObj, "KIAD");
                    AppUtils.sortList(AppState.getPlaceList(), AppState.sortOrder);
                    ArrayList<TableGroup> tableGroupList = new ArrayList<TableGroup> ();
                    // A single group with an empty title holds the whole sorted shared list.
                    tableGroupList.add(new TableGroup("", AppState.getPlaceList()));
                    fetcher.adapter.setGroups(tableGroupList);
                }
            
        fetcher.adapter.notifyDataSetChanged();
            
    }else{
            if(fetcher.travelList.progressDialog.isShowing()) {
                fetcher.travelList.progressDialog.dismiss();
            }
            MapService.showMessageDialog(
                    fetcher.travelList.getString(R.string.TXT_TITLE_ERROR), fetcher.travelList.getString(R.string.MSG_INTERNET_NOT_AVAILABLE),
                    fetcher.travelList, fetcher.travelList.getString(R.string.TXT_BTN_DISMISS));
        
    }
}
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    final LoadTask fetcher;
}
