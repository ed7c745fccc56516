package a.renvazo.kia.route;

import a.renvazo.kia.org.sort.SortKey;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;

/**
 * A place: a dealer from the dealer search, a geocoded search result, the current location or one
 * end of a route. Text fields start as "". Lists of places sort by AppState.sortOrder, the key
 * AppUtils.sortList sets.
 */
public class Place implements Comparable {

    private static int placeCount = 0;

    public String id = "";
    public String name = "";
    public String street = "";
    public String city = "";
    public String state = "";
    public String zipCode = "";
    public String country = "";
    public String countryRegion = "";
    public String phone = "";
    public String propType = "";
    public String rating = "";
    public String price = "";
    public String pClass = "";
    public String provider = "";
    public String lev1 = "";
    public String lev2 = "";
    public String lev3 = "";
    public String oa = "";
    public String eco = "";
    public String ad = "";
    public String photo = "";
    public String sycs = "";
    public String wso = "";
    public String wsso = "";
    /** Kilometres from the searched centre, as the dealer search sends it. */
    public String distance = "";
    /** Kilometres from the device's location, worked out by finishInit. */
    public String distanceFromCurrent = "";
    /** The point's latitude and longitude as text (GpsTracker.formatCoordinate). */
    public String xCoord = "";
    public String yCoord = "";
    public boolean isCurrentLocation = false;

    private GeoPoint point;
    private BoundingBoxE6 bounds;
    /** Tells places apart: each new place gets its own, and a copy keeps it. */
    private String placeId = String.valueOf(++placeCount);

    public GeoPoint getPoint() {
        return point;
    }

    public void setPoint(GeoPoint point) {
        this.point = point;
        if (point != null) {
            xCoord = GpsTracker.formatCoordinate(point.getLatitudeE6());
            yCoord = GpsTracker.formatCoordinate(point.getLongitudeE6());
        }
    }

    public BoundingBoxE6 getBounds() {
        return bounds;
    }

    public void setBounds(BoundingBoxE6 bounds) {
        this.bounds = bounds;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /** Latitude in degrees, 0 without a point. */
    public double getLatitude() {
        return point == null ? 0 : point.getLatitude();
    }

    /** Moves the point to this latitude, keeping its longitude. */
    public void setLatitude(double latitude) {
        setPoint(new GeoPoint(latitude, getLongitude()));
    }

    /** Longitude in degrees, 0 without a point. */
    public double getLongitude() {
        return point == null ? 0 : point.getLongitude();
    }

    /** Moves the point to this longitude, keeping its latitude. */
    public void setLongitude(double longitude) {
        setPoint(new GeoPoint(getLatitude(), longitude));
    }

    /**
     * The name shown for the place: "Current Location" in the app's language for the current
     * location, else its name, else its address.
     */
    public String getDisplayName() {
        if (isCurrentLocation) {
            return "fr".equalsIgnoreCase(AppState.language) ? "Emplacement actuel" : "Current Location";
        }
        if (name.length() > 0) {
            return name;
        }
        return getAddress();
    }

    /** The street, city, province and postal code joined. */
    public String getAddress() {
        StringBuilder text = new StringBuilder(street);
        if (city.length() > 0) {
            text.append(text.length() > 0 ? ", " : "").append(city);
        }
        if (state.length() > 0) {
            text.append(text.length() > 0 ? ", " : "").append(state);
        }
        if (zipCode.length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(zipCode);
        }
        return text.toString();
    }

    /** The line under the title: the address of a named place, nothing otherwise. */
    public String getDetails() {
        if (isCurrentLocation || name.length() == 0) {
            return "";
        }
        return getAddress();
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceFromCurrent() {
        return distanceFromCurrent;
    }

    /**
     * Completes a place read from the dealer search once its point is set: its distance in km
     * from the device's last known location.
     */
    public void finishInit() {
        if (point != null && AppState.searchPoint != null) {
            distanceFromCurrent = String.valueOf(kilometres(AppState.searchPoint, point));
        }
    }

    /** Great-circle distance in kilometres. */
    static double kilometres(GeoPoint from, GeoPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public Place copy() {
        Place place = new Place();
        place.id = id;
        place.name = name;
        place.street = street;
        place.city = city;
        place.state = state;
        place.zipCode = zipCode;
        place.country = country;
        place.countryRegion = countryRegion;
        place.phone = phone;
        place.propType = propType;
        place.rating = rating;
        place.price = price;
        place.pClass = pClass;
        place.provider = provider;
        place.lev1 = lev1;
        place.lev2 = lev2;
        place.lev3 = lev3;
        place.oa = oa;
        place.eco = eco;
        place.ad = ad;
        place.photo = photo;
        place.sycs = sycs;
        place.wso = wso;
        place.wsso = wsso;
        place.distance = distance;
        place.distanceFromCurrent = distanceFromCurrent;
        place.xCoord = xCoord;
        place.yCoord = yCoord;
        place.isCurrentLocation = isCurrentLocation;
        place.point = point;
        place.bounds = bounds;
        place.placeId = placeId;
        return place;
    }

    /**
     * The distance the list shows: from the device when measuredFromCurrentLocation is set, else
     * from the searched centre. Places without one sort last.
     */
    private double shownDistance() {
        try {
            return Double.parseDouble(AppState.prefs.getBoolean("measuredFromCurrentLocation") ? distanceFromCurrent : distance);
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }

    /** By name, by the distance shown, or by category then name, as AppState.sortOrder says. */
    @Override
    public int compareTo(Object object) {
        Place other = (Place) object;
        int result = 0;
        if (AppState.sortOrder == SortKey.DISTANCE) {
            result = Double.compare(shownDistance(), other.shownDistance());
        } else if (AppState.sortOrder == SortKey.CATEGORY) {
            result = propType.compareToIgnoreCase(other.propType);
        }
        if (result == 0) {
            result = getDisplayName().compareToIgnoreCase(other.getDisplayName());
        }
        return result;
    }
}
