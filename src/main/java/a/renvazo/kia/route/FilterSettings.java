package a.renvazo.kia.route;

import java.util.ArrayList;

/**
 * The roadside request being built, screen by screen, from the assistance screen to the submit
 * (AppState.filterSettings). Each value has one field; the request fields carry the names of the
 * keys the gateway request sends them under.
 */
public final class FilterSettings {
    public boolean highlightRoute = false;
    public boolean showLabels = false;

    /** The member's contact number. refresh() keeps it, so it is offered again on the next request. */
    public String callbackNumber = "";

    // Vehicle and member
    public String vin;
    public String nickname;
    public String firstName;
    public String lastName;
    public String odometer;
    public boolean vehicleSelected;
    public int vehicleIndex;
    public String vehicleYear;
    public String vehicleMake;
    public String vehicleModel;
    public String vehicleColour;

    // Where the vehicle is
    public String latitude;
    public String longitude;
    public String streetNumber;
    public String streetName;
    public String highway;
    public String crossStreet;
    public String city;
    public String stateCode;
    public String postalCode;
    /** The location type as the spinner shows it, in the screen's language. */
    public String locationType;
    public String locationTypeName;
    /** The two-letter code of the location type, e.g. "PL" for a parking lot. */
    public String breakdownLocationType;
    public String breakdownLandmark;

    // The problem chosen in the tree: the names and the ids of the levels walked, in step
    public ArrayList<String> breadcrumbNames;
    public ArrayList<String> breadcrumbIds;
    /** The chosen problem's path, e.g. "Flat tire/No spare". */
    public String problemText;
    /** The leaf's problem_status ("T6" asks for a tow). */
    public String tCode;
    public String paceSetter;
    public boolean resetFlow;

    // Tow details
    public boolean roadsideTowInformationFlag;
    public String passengerCount;
    /** Spinner position of passengerCount, -1 while none was chosen. */
    public int numberPosition;
    public String requestComments;

    // The request sent and its answer
    public boolean submitPending;
    public boolean requestActive;
    public String requesterId;
    public String csid;
    public String roadsideRequest;
    public String requestUrl;
    public ArrayList<String> requestList;

    public FilterSettings() {
        refresh();
    }

    /**
     * Clears everything of the previous request, for a new one. The contact number and the two
     * map settings stay.
     */
    public void refresh() {
        vin = "";
        nickname = "";
        firstName = "";
        lastName = "";
        odometer = "";
        vehicleSelected = false;
        vehicleIndex = -1;
        vehicleYear = "";
        vehicleMake = "";
        vehicleModel = "";
        vehicleColour = "";

        latitude = "";
        longitude = "";
        streetNumber = "";
        streetName = "";
        highway = "";
        crossStreet = "";
        city = "";
        stateCode = "";
        postalCode = "";
        locationType = "";
        locationTypeName = "";
        breakdownLocationType = "";
        breakdownLandmark = "";

        breadcrumbNames = new ArrayList<String>();
        breadcrumbIds = new ArrayList<String>();
        problemText = "";
        tCode = "";
        paceSetter = "";
        resetFlow = false;

        roadsideTowInformationFlag = false;
        passengerCount = "";
        numberPosition = -1;
        requestComments = "";

        submitPending = false;
        requestActive = false;
        requesterId = "";
        csid = "";
        roadsideRequest = "";
        requestUrl = "";
        requestList = new ArrayList<String>();
    }
}
