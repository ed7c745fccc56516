/*
 * Shows the bad-reception message on the map's search progress view, but only while that map
 * activity is still the current one; any exception from showing it is printed and swallowed.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

final class BadReceptionNotifier implements Runnable {
	final PoiLoader holder;

    BadReceptionNotifier(PoiLoader poiLoader) {
    	holder = poiLoader;
    }

    @Override
	public final void run() {
        try {
            if ((holder.travelMap == AppState.currentActivity) && (holder.travelMap != null) && (holder.travelMap.searchProgress != null)) {
            	holder.travelMap.searchProgress.show(holder.travelMap.getString(R.string.TXT_STR_BAD_RECEPTION), false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
