package a.renvazo.kia.route;

import app.renvazo.kia.org.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the current roadside request, AppState.sessionStore (also read as AppState.session).
 */
public final class SessionStore {
    public String deviceId = "";
    public boolean requestInProgress = false;
    public boolean requestPending = false;
    public String clubCode = "";
    public String selectedProblem = "";
    /** Names of the problems chosen, one per level of the problem tree. */
    public List<String> problemSelections = new ArrayList<String>();
    /** Ids of the categories walked, one per level of the problem tree. */
    public List<String> problemCategories = new ArrayList<String>();

    /**
     * Starts a new request: the device's id is taken and the problem chosen before is dropped.
     */
    public final void prepareRequest() {
        deviceId = AppConfig.appKey;
        clearProblem();
    }

    /**
     * Ends the request on this side: it is neither in progress nor pending, and its problem is
     * dropped.
     */
    public final void completeRequest() {
        requestInProgress = false;
        requestPending = false;
        clearProblem();
    }

    private void clearProblem() {
        selectedProblem = "";
        problemSelections.clear();
        problemCategories.clear();
    }
}
