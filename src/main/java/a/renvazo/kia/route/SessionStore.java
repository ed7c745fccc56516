package a.renvazo.kia.route;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

/**
 * The session of the current roadside request, AppState.sessionStore. The request's own values
 * and flags are in AppState.filterSettings.
 */
public final class SessionStore {
    public String deviceId = "";
    public String clubCode = "";

    /**
     * Starts a new request: the device's id is taken.
     */
    public final void prepareRequest() {
        deviceId = AppConfig.appKey;
    }

    /**
     * Ends the request on this side: it is neither in progress nor pending.
     */
    public final void completeRequest() {
        AppState.filterSettings.requestActive = false;
        AppState.filterSettings.submitPending = false;
    }
}
