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

/**
 * Changes the adapter and a dialog, so it has to run on the UI thread.
 */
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
            // Without a network, only the progress dialog is closed and an error dialog shown; the
            // list is left as it was.
            if(NetworkUtils.isNetworkAvailable(fetcher.travelMap.getApplicationContext())) {
                if(fetcher.travelMap.progressDialog.isShowing()) {
                    fetcher.travelMap.progressDialog.dismiss();
                }
                // The adapter and the shared list are both emptied before refilling, so entries
                // are not duplicated.
                fetcher.adapter.clear();
                AppState.getVehicleList().clear();
                JSONObject jsonObj;
                // Category order puts all items in one group titled with the select-button text,
                // sorted by distance. Any other order uses one untitled group sorted by the
                // current key.
                if(AppState.sortOrder == SortKey.CATEGORY) {
                    jsonObj = fetcher.response;
                    ArrayList<Place> vehList = AppState.getVehicleList();
                    TableAdapter m3table = fetcher.adapter;
                    String buttonText = fetcher.travelMap.getString(R.string.TXT_BTN_SELECT);
                    if (jsonObj != null) {
                            if (jsonObj.optJSONArray("KIAD") != null ) {
                                final JSONArray items = jsonObj.getJSONArray("KIAD");
                                if(items != null) {
                                    // The group header is added only when there are items.
                                    if (items.length() != 0) {
                                        m3table.addGroup(buttonText);        
                                    }
                                    
                                    final ArrayList<Place> items2 = new ArrayList<Place>();
                                    
                                    for(int i = 0 ; i < items.length() ; i++) {
                                        Place item =  PlaceJsonParser.parsePlace(items.getJSONObject(i));
                                        items2.add(item);
                                        AppUtils.sendRequestList(items2, SortKey.DISTANCE);
                                    }
                                    for(Place item2 : items2) {
                                        m3table.addItem(item2);
                                        AppState.getVehicleList().add(item2);
                                        
                                    }
                                    AppState.sortOrder = SortKey.CATEGORY;
                                }
                            }
                    }
                } else {
                    jsonObj = fetcher.response;
                    ArrayList<Place> vehList = AppState.getVehicleList();
                    MapService.addKiaItems(jsonObj, "KIAD");
                    AppUtils.sendRequestList(AppState.getVehicleList(), AppState.sortOrder);
                    ArrayList<TableGroup> tableGroupList = new ArrayList<TableGroup> ();
                    TableGroup table1 = new TableGroup("", AppState.getVehicleList());
                    tableGroupList.add(table1);
                    fetcher.adapter.setGroups(tableGroupList);
                }
            
        // Runs after both branches so the view always reflects the rebuilt data.
        fetcher.adapter.notifyDataSetChanged();
            
    }else{
            if(fetcher.travelMap.progressDialog.isShowing()) {
                fetcher.travelMap.progressDialog.dismiss();
            }
            MapService.showMessageDialog(
                    fetcher.travelMap.getString(R.string.TXT_TITLE_ERROR), fetcher.travelMap.getString(R.string.MSG_INTERNET_NOT_AVAILABLE),
                    fetcher.travelMap, fetcher.travelMap.getString(R.string.TXT_BTN_DISMISS));
        
    }
}
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    final LoadTask fetcher;
}
