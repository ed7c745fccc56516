/*
 * Marker styles for current and searched locations on the map.
 */
package app.renvazo.kia.org;

public enum MapMarkerType {

    CURRENT_LOCATION_GREEN_DOT,
    SEARCHED_LOCATION_BLUE_DOT;

}
