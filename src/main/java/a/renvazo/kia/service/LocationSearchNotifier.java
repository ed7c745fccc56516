/*
 * Reports the outcome of a search held in a PoiLoader. When the network is down it shows an error
 * dialog. Otherwise, if the map activity is still current, it turns poiCount into a progress
 * message and, for the hint cases, sets the map's searching flag. Exceptions from the message path
 * are printed here. Any other failure is handed to PrintExceptionTask on the UI thread.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

final class LocationSearchNotifier implements Runnable {
	final PoiLoader holder;

    LocationSearchNotifier(PoiLoader poiLoader) {
    	holder = poiLoader;
    }

    @Override
	public final void run() {
        try {
            if (!NetworkUtils.isNetworkAvailable(holder.travelMap.getApplicationContext())) {
            	MapService.showMessageDialog(holder.travelMap.getString(R.string.TXT_TITLE_ERROR), holder.travelMap.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), holder.travelMap, holder.travelMap.getString(R.string.TXT_BTN_DISMISS));
            } else {
                try {
                    // Comparing identity with AppState.currentActivity drops the update whenever
                    // another activity is current, so a screen the user has left is never touched.
                    if ((holder.travelMap == AppState.currentActivity) && (holder.travelMap != null) && (holder.travelMap.searchProgress != null)) {
                        // poiCount of -1 or above 100 shows a hint and sets searching. A count
                        // of 0 to 100 shows a result message instead.
                        if (holder.poiCount == -1) {
                            holder.travelMap.searchProgress.show(holder.travelMap.getString(R.string.TXT_STR_HIGH_ZOOM), false, false);
                            holder.travelMap.searching = true;
                        } else if (holder.poiCount == 0) {
                            holder.travelMap.searchProgress.show(holder.travelMap.getString(R.string.TXT_STR_NO_LOCATION_FOUND), false, true);
                        } else if (holder.poiCount > 100) {
                            holder.travelMap.searchProgress.show(holder.travelMap.getString(R.string.TXT_STR_DENSE_AREA), false, false);
                            holder.travelMap.searching = true;
                        } else {
                            // Example: a poiCount of 42 yields "42 " followed by the
                            // found-locations string, and the message is shown without setting
                            // searching.
                            holder.travelMap.searchProgress.show(holder.poiCount + " " + holder.travelMap.getString(R.string.TXT_STR_INFO_LCOATIONS_FOUND), false, true);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
        	holder.travelMap.runOnUiThread(new PrintExceptionTask(this, e));
        }
    }
}
