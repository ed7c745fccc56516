/*
 * Defines a route between two places, holding its path data, display flags and summed distance,
 * together with static helpers that keep saved places and saved routes in the app's shared
 * preferences. Saved places and saved routes each live in numbered slots: every field gets its own
 * key made of a name plus the slot number, and a count key ("numItems" or "numRouteItems") holds
 * how many slots are used. Saving always appends at slot count + 1 and then raises the count, so
 * loading expects slots 1 to count to be filled. Building a Route also copies the stored unit,
 * sort and location-marker preferences into static AppState fields, so every construction
 * refreshes that global state.
 */
package a.renvazo.kia.route;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DistanceUnit;
import app.renvazo.kia.org.MapMarkerType;
import app.renvazo.kia.org.map.GpsTracker;
import app.renvazo.kia.org.map.RoutePathOverlay;
import a.renvazo.kia.org.sort.SortKey;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;

/**
 * Routes sort by title alone; the natural order is case-sensitive, so "Zoo" sorts before
 * "airport".
 */
public final class Route extends RouteBase implements Comparable {
    public String title = "";
    public String summary = "";
    public int index = 0;
    public boolean isSaved = false;
    public boolean isSelected = false;
    public boolean isEdited = false;
    public boolean isFavorite = false;
    public RoutePathOverlay pathOverlay;
    public List<String> stepPolylines;
    public List<String> segments;
    /**
     * Each entry is a number kept as text; getTotalDistance parses and sums these.
     */
    public List<String> distances;
    public String duration;
    public String label;
    public BoundingBoxE6 boundingBox;
    public List<double[]> waypoints;
    public String overviewPolyline;
    public Place fromPoint;
    public Place toPoint;
    public Place criteria;
    public Place pendingPlace;
    public boolean useCachedState = false;
    public boolean refreshPending = false;
    
    /**
     * The cast throws ClassCastException for anything that is not a Route, and a null title on
     * either side throws NullPointerException. The raw String difference is reduced to -1, 0 or 1;
     * for example "Airport" against "Beach" gives a negative difference and so returns -1.
     */
    @Override public final int compareTo(Object object) {
        final Route route = (Route) object;
        int x = title.compareTo(route.title);
        if (x < 0) {
            return -1;
        }
        if (x > 0) {
            return 1;
        }
        return 0;
    }
    
    /**
     * Lists are created first so that a new Route never holds null lists, even if reading the
     * preferences below fails.
     */
    public Route() {
        resetLists();
        
        try {
            // Apply the stored display preferences to the shared app state
            if (AppState.primaryPrefs != null) {
                // An unknown stored string matches no branch, so the current AppState setting
                // stays as it was.
                if (AppState.primaryPrefs.contains("distanceUnits")) {
                    if (AppState.primaryPrefs.getString("distanceUnits", "").equalsIgnoreCase(DistanceUnit.KM.toString())) {
                        AppState.distanceUnit = DistanceUnit.KM;
                    } else if (AppState.primaryPrefs.getString("distanceUnits", "").equalsIgnoreCase(DistanceUnit.Miles.toString())) {
                        AppState.distanceUnit = DistanceUnit.Miles;
                    }
                }
                
                if (AppState.primaryPrefs.contains("sortListBy")) {
                    if (AppState.primaryPrefs.getString("sortListBy", "").equalsIgnoreCase(SortKey.NAME.toString())) {
                        AppState.sortOrder = SortKey.NAME;
                    } else if (AppState.primaryPrefs.getString("sortListBy", "").equalsIgnoreCase(SortKey.DISTANCE.toString())) {
                        AppState.sortOrder = SortKey.DISTANCE;
                    } else if (AppState.primaryPrefs.getString("sortListBy", "").equalsIgnoreCase(SortKey.CATEGORY.toString())) {
                        AppState.sortOrder = SortKey.CATEGORY;
                    }
                }
                if (AppState.primaryPrefs.contains("measuredFromCurrentLocation")) {
                    // The default of true is never used, because the key is known to exist here; a
                    // stored false selects the searched-location marker.
                    if (!AppState.primaryPrefs.getBoolean("measuredFromCurrentLocation", true)) {
                        AppState.locationMarker = MapMarkerType.SEARCHED_LOCATION_BLUE_DOT;
                    } else {
                        AppState.locationMarker = MapMarkerType.CURRENT_LOCATION_GREEN_DOT;
                    }
                }
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Clears the endpoints as well as the lists, which makes isIncomplete true until both ends are
     * set again.
     */
    public final void resetLists() {
        waypoints = new ArrayList();
        segments = new ArrayList();
        distances = new ArrayList();
        stepPolylines = new ArrayList();
        fromPoint = null;
        toPoint = null;
    }
    
    public final boolean isIncomplete() {
        return fromPoint == null || toPoint == null;
    }
    
    /**
     * Sums every entry of distances as a float and formats the total in the current AppState unit.
     * For example, entries "1.5" and "2.25" give 3.75. An empty list gives 0, and a single entry
     * that cannot be parsed makes the whole result the formatted 0 rather than a partial sum.
     */
    public final String getTotalDistance() {
        try {
            float distanceTotal = 0;
            for (final Iterator i = distances.iterator(); i.hasNext();) {
                distanceTotal += Float.parseFloat((String) i.next());
            }
            return AppUtils.formatDistance(distanceTotal, AppState.distanceUnit);
        } catch (Exception e) {
            return AppUtils.formatDistance(0.0, AppState.distanceUnit);
        }
    }
    
    /**
     * The lists, path overlay and bounding box are shared references, not copies, so later changes to
     * one route's lists show up in the other. Title, flags and both endpoints are not taken from
     * the source.
     */
    public final void copyFrom(final Route route) {
        waypoints = route.waypoints;
        pathOverlay = route.pathOverlay;
        segments = route.segments;
        distances = route.distances;
        duration = route.duration;
        label = route.label;
        boundingBox = route.boundingBox;
        overviewPolyline = route.overviewPolyline;
        stepPolylines = route.stepPolylines;
    }
    
    /**
     * Both endpoints must be non-null, or copy() throws NullPointerException. Both ends become
     * fresh copies, so places held elsewhere are not shared with this route afterwards.
     */
    public final void swapEnds() {
        Place temp = fromPoint.copy();
        fromPoint = toPoint.copy();
        toPoint = temp.copy();
    }
    
	/**
	 * The index is zero-based: i = 0 reads the keys ending in 1, matching the slots that saveItem
	 * writes. A missing x or y yields the empty string, which Double.parseDouble rejects, so the
	 * method logs the error and returns null instead of a place.
	 */
	public static Place loadItem(final int i) {
		try {
			final Place item = new Place();
			final Double x = Double.parseDouble(AppState.primaryPrefs.getString("x" + (i + 1), ""));
			final Double y = Double.parseDouble(AppState.primaryPrefs.getString("y" + (i + 1), ""));
			item.name = AppState.primaryPrefs.getString("item" + (i + 1), "Not Found");
			item.setPoint(new GeoPoint(x, y));
			item.isCurrentLocation = AppState.primaryPrefs.getBoolean("isCurrentLocation" + (i + 1), false);
			item.id = AppState.primaryPrefs.getString("id" + (i + 1), "");
			item.street = AppState.primaryPrefs.getString("street" + (i + 1), "");
			item.city = AppState.primaryPrefs.getString("city" + (i + 1), "");
			item.country = AppState.primaryPrefs.getString("country" + (i + 1), "");
			item.zipCode = AppState.primaryPrefs.getString("zipCode" + (i + 1), "");
			// Bounds are restored only when latNorth was saved; the four values go into the
			// BoundingBoxE6 in north, east, south, west order, matching the keys written by
			// saveItem.
			if (AppState.primaryPrefs.contains("latNorth" + (i + 1))) {
				final Double latNorth = Double.parseDouble(AppState.primaryPrefs.getString("latNorth" + (i + 1), ""));
				final Double latSouth = Double.parseDouble(AppState.primaryPrefs.getString("latSouth" + (i + 1), ""));
				final Double longEast = Double.parseDouble(AppState.primaryPrefs.getString("longEast" + (i + 1), ""));
				final Double longWest = Double.parseDouble(AppState.primaryPrefs.getString("longWest" + (i + 1), ""));
				item.setBounds(new BoundingBoxE6(latNorth, longEast, latSouth, longWest));
			}
			return item;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
    /**
     * Formatting of the raw duration text is left entirely to AppUtils.formatDuration.
     */
    public final String getDurationText(Activity activity) {
        return AppUtils.formatDuration(duration, activity);
    }
	
    /**
     * Each call commits at once, so one preference write is stored on its own instead of being
     * batched.
     */
    public static void savePrefString(final String key, final String value) {
        try {
            AppState.prefsEditor.putString(key, value);
            AppState.prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    public static void savePrefBoolean(final String key, final boolean value) {
        try {
            AppState.prefsEditor.putBoolean(key, value);
            AppState.prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Checks whether a saved place already has the same coordinates as the given place. The
	 * comparison is on formatted strings, not numbers, so equality depends on
	 * GpsTracker.formatCoordinate producing the same text for both sides.
	 */
	public static boolean containsPoint(final Place fromPoint) {
		int n = 0;
		try {
			// If the count cannot be read, n stays 0, the loop never runs and the result is false.
			n = AppState.prefs.getInt("numItems");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		final String strX1 = GpsTracker.formatCoordinate(fromPoint.getPoint().getLatitudeE6());
		final String strY1 = GpsTracker.formatCoordinate(fromPoint.getPoint().getLongitudeE6());
		for (int i = 1; i <= n; ++i) {
			// An empty x ends the search early, so slots after a blank one are never compared.
			if (AppState.prefs.getString("x" + i).equalsIgnoreCase("")) {
				break;
			}
			String strX2 = "";
			try {
				strX2 = AppState.prefs.getString("x" + i);
			}
			catch (Exception e2) {
				e2.printStackTrace();
				// A failure reading a slot's coordinate reports the point as absent rather than
				// letting the search go on.
				return false;
			}
			if (AppState.prefs.getString("y" + i).equalsIgnoreCase("")) {
				break;
			}
			String strY2 = "";
			try {
				strY2 = AppState.prefs.getString("y" + i);
			}
			catch (Exception e3) {
				e3.printStackTrace();
				return false;
			}
			// A match needs both latitude and longitude to match in the same slot.
			if (strX2.equalsIgnoreCase(strX1) && strY2.equalsIgnoreCase(strY1)) {
				return true;
			}
		}
		return false;
	}
	
    /**
     * Appends the place at slot numItems + 1 and raises the count in the same commit. The bounds
     * come from the argument rather than from the place, and their keys are written only when it
     * is not null. If any put throws, for example because the place has no point, the commit is
     * skipped.
     */
    public static void saveItem(final Place item, final BoundingBoxE6 boundingBox) {
        try {
            final String x = GpsTracker.formatCoordinate(item.getPoint().getLatitudeE6());
            final String y = GpsTracker.formatCoordinate(item.getPoint().getLongitudeE6());
            final int numItems = AppState.primaryPrefs.getInt("numItems", 0);
            AppState.prefsEditor.putString("item" + (numItems + 1), item.name);
            AppState.prefsEditor.putString("x" + (numItems + 1), x);
            AppState.prefsEditor.putString("y" + (numItems + 1), y);
            AppState.prefsEditor.putBoolean("isCurrentLocation" + (numItems + 1), item.isCurrentLocation);
            AppState.prefsEditor.putString("street" + (numItems + 1), item.street);
            AppState.prefsEditor.putString("city" + (numItems + 1), item.city);
            AppState.prefsEditor.putString("country" + (numItems + 1), item.country);
            AppState.prefsEditor.putString("zipCode" + (numItems + 1), item.zipCode);
            if (boundingBox != null) {
                AppState.prefsEditor.putString("latNorth" + (numItems + 1), GpsTracker.formatCoordinate(boundingBox.getLatNorthE6()));
                AppState.prefsEditor.putString("latSouth" + (numItems + 1), GpsTracker.formatCoordinate(boundingBox.getLatSouthE6()));
                AppState.prefsEditor.putString("longEast" + (numItems + 1), GpsTracker.formatCoordinate(boundingBox.getLonEastE6()));
                AppState.prefsEditor.putString("longWest" + (numItems + 1), GpsTracker.formatCoordinate(boundingBox.getLonWestE6()));
            }
            AppState.prefsEditor.putString("id" + (numItems + 1), item.id);
            AppState.prefsEditor.putInt("numItems", numItems + 1);
            AppState.prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Unlike saveItem, a place without a point is still saved, with "0.0" for both coordinates,
	 * and its bounds come from the place itself.
	 */
	public static void saveItemSafely(final Place item) {
		String x = "0.0";
		String y = "0.0";
		if (item.getPoint() != null) {
			x = GpsTracker.formatCoordinate(item.getPoint().getLatitudeE6());
			y = GpsTracker.formatCoordinate(item.getPoint().getLongitudeE6());
		}
		// If the count cannot be read, numItems stays 0 and this place is written to slot 1, over
		// whatever is already there.
		int numItems = 0;
		try {
			numItems = AppState.primaryPrefs.getInt("numItems", 0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			AppState.prefsEditor.putString("item" + (numItems + 1), item.name);
			AppState.prefsEditor.putString("x" + (numItems + 1), x);
			AppState.prefsEditor.putString("y" + (numItems + 1), y);
			AppState.prefsEditor.putBoolean("isCurrentLocation" + (numItems + 1), item.isCurrentLocation);
			AppState.prefsEditor.putString("street" + (numItems + 1), item.street);
			AppState.prefsEditor.putString("city" + (numItems + 1), item.city);
			AppState.prefsEditor.putString("country" + (numItems + 1), item.country);
			AppState.prefsEditor.putString("zipCode" + (numItems + 1), item.zipCode);
			if (item.getBounds() != null) {
				AppState.prefsEditor.putString("latNorth" + (numItems + 1), GpsTracker.formatCoordinate(item.getBounds().getLatNorthE6()));
				AppState.prefsEditor.putString("latSouth" + (numItems + 1), GpsTracker.formatCoordinate(item.getBounds().getLatSouthE6()));
				AppState.prefsEditor.putString("longEast" + (numItems + 1), GpsTracker.formatCoordinate(item.getBounds().getLonEastE6()));
				AppState.prefsEditor.putString("longWest" + (numItems + 1), GpsTracker.formatCoordinate(item.getBounds().getLonWestE6()));
			}
			AppState.prefsEditor.putString("id" + (numItems + 1), item.id);
			AppState.prefsEditor.putInt("numItems", numItems + 1);
		}
		catch (Exception e2) {
			e2.printStackTrace();
			return;
		}
		// The commit runs only when every put above succeeded, because the catch block returns
		// first.
		AppState.prefsEditor.commit();
	}
	
    /**
     * The position is one-based, like the slots, and a position of 0 or less does nothing. All
     * reads and writes here go through AppState.prefs, and no commit call appears in this method.
     */
    public static void deleteRoute(final int position) {
        try {
            if (position > 0) {
                final int numRouteItems = AppState.prefs.getInt("numRouteItems");
                // Deleting the only route stores a count of 0, so the next saved route goes into
                // slot 1.
                if (numRouteItems == 1 && position == 1) {
                    AppState.prefs.putInt("numRouteItems", 0);
                } else {
                    // Deleting the last slot only lowers the count; that slot's keys stay stored
                    // but fall outside the counted range.
                    if (position != AppState.prefs.getInt("numRouteItems")) {
                        // Shift the stored routes after the deleted one down in the preferences
                        for (int i = position; i <= numRouteItems; i++) {
                            AppState.prefs.putString("routeFromName" + i, AppState.prefs.getString("routeFromName" + (i + 1)));
                            AppState.prefs.putString("routeFromX" + i, AppState.prefs.getString("routeFromX" + (i + 1)));
                            AppState.prefs.putString("routeFromY" + i, AppState.prefs.getString("routeFromY" + (i + 1)));
                            AppState.prefs.putBoolean("routeFromIsCurrentLocation" + i, AppState.prefs.getBoolean("routeFromIsCurrentLocation" + (i + 1)));
                            AppState.prefs.putString("routeFromStreet" + i, AppState.prefs.getString("routeFromStreet" + (i + 1)));
                            AppState.prefs.putString("routeFromCity" + i, AppState.prefs.getString("routeFromCity" + (i + 1)));
                            AppState.prefs.putString("routeFromCountry" + i, AppState.prefs.getString("routeFromCountry" + (i + 1)));
                            AppState.prefs.putString("routeFromZipCode" + i, AppState.prefs.getString("routeFromZipCode" + (i + 1)));
                            AppState.prefs.putString("routeTitle" + i, AppState.prefs.getString("routeTitle" + (i + 1)));
                            AppState.prefs.putString("routeToName" + i, AppState.prefs.getString("routeToName" + (i + 1)));
                            AppState.prefs.putString("routeToX" + i, AppState.prefs.getString("routeToX" + (i + 1)));
                            AppState.prefs.putString("routeToY" + i, AppState.prefs.getString("routeToY" + (i + 1)));
                            AppState.prefs.putBoolean("routeToIsCurrentLocation" + i, AppState.prefs.getBoolean("routeToIsCurrentLocation" + (i + 1)));
                            AppState.prefs.putString("routeToStreet" + i, AppState.prefs.getString("routeToStreet" + (i + 1)));
                            AppState.prefs.putString("routeToCity" + i, AppState.prefs.getString("routeToCity" + (i + 1)));
                            AppState.prefs.putString("routeToCountry" + i, AppState.prefs.getString("routeToCountry" + (i + 1)));
                            AppState.prefs.putString("routeToZipCode" + i, AppState.prefs.getString("routeToZipCode" + (i + 1)));
                            AppState.prefs.putInt("numRouteItems", numRouteItems - 1);
                        }
                    } else {
                        AppState.prefs.putInt("numRouteItems", numRouteItems - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    /**
     * Appends the route held in AppState.getCachedMapState() at slot numRouteItems + 1 under the
     * given title. Both cached endpoints must have points, or formatting throws and the commit is
     * skipped after the count and title have already been put.
     */
    public static void saveRoute(final String routeTitle) {
        try {
            final int numRouteItems = AppState.primaryPrefs.getInt("numRouteItems", 0);
            AppState.prefsEditor.putInt("numRouteItems", numRouteItems + 1);
            AppState.prefsEditor.putString("routeTitle" + (numRouteItems + 1), routeTitle);
            final String fromX = GpsTracker.formatCoordinate(AppState.getCachedMapState().fromPoint.getPoint().getLatitudeE6());
            final String fromY = GpsTracker.formatCoordinate(AppState.getCachedMapState().fromPoint.getPoint().getLongitudeE6());
            final String toX = GpsTracker.formatCoordinate(AppState.getCachedMapState().toPoint.getPoint().getLatitudeE6());
            final String toY = GpsTracker.formatCoordinate(AppState.getCachedMapState().toPoint.getPoint().getLongitudeE6());
            // The stored name is getDisplayName(), not the place's name field, so loadRoute later
            // restores that display text into name.
            AppState.prefsEditor.putString("routeFromName" + (numRouteItems + 1), AppState.getCachedMapState().fromPoint.getDisplayName());
            AppState.prefsEditor.putString("routeFromX" + (numRouteItems + 1), fromX);
            AppState.prefsEditor.putString("routeFromY" + (numRouteItems + 1), fromY);
            AppState.prefsEditor.putBoolean("routeFromIsCurrentLocation" + (numRouteItems + 1), AppState.getCachedMapState().fromPoint.isCurrentLocation);
            AppState.prefsEditor.putString("routeFromStreet" + (numRouteItems + 1), AppState.getCachedMapState().fromPoint.street);
            AppState.prefsEditor.putString("routeFromCountry" + (numRouteItems + 1), AppState.getCachedMapState().fromPoint.country);
            AppState.prefsEditor.putString("routeFromCity" + (numRouteItems + 1), AppState.getCachedMapState().fromPoint.city);
            AppState.prefsEditor.putString("routeFromZipCode" + (numRouteItems + 1), AppState.getCachedMapState().fromPoint.zipCode);
            AppState.prefsEditor.putString("routeToName" + (numRouteItems + 1), AppState.getCachedMapState().toPoint.getDisplayName());
            AppState.prefsEditor.putString("routeToX" + (numRouteItems + 1), toX);
            AppState.prefsEditor.putString("routeToY" + (numRouteItems + 1), toY);
            AppState.prefsEditor.putBoolean("routeToIsCurrentLocation" + (numRouteItems + 1), AppState.getCachedMapState().toPoint.isCurrentLocation);
            AppState.prefsEditor.putString("routeToStreet" + (numRouteItems + 1), AppState.getCachedMapState().toPoint.street);
            AppState.prefsEditor.putString("routeToCity" + (numRouteItems + 1), AppState.getCachedMapState().toPoint.city);
            AppState.prefsEditor.putString("routeToZipCode" + (numRouteItems + 1), AppState.getCachedMapState().toPoint.zipCode);
            AppState.prefsEditor.putString("routeToCountry" + (numRouteItems + 1), AppState.getCachedMapState().toPoint.country);
            AppState.prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    /**
     * Titles match case-insensitively. A missing count defaults to -1, so the loop does not run
     * and the result is false.
     */
    public static boolean routeExists(final String routeTitle) {
        try {
            final int n = AppState.primaryPrefs.getInt("numRouteItems", -1);
            for (int i = 1; i <= n; ++i) {
                if (AppState.primaryPrefs.getString("routeTitle" + i, "").equalsIgnoreCase(routeTitle)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    
	/**
	 * Unlike loadItem, i here is the one-based slot number itself. All four coordinate strings
	 * must be present, or the method returns null. Any parse failure also gives null after
	 * logging, although the Route constructor has already refreshed AppState by then.
	 */
	public static Route loadRoute(final int i) {
		Route route = new Route();
		try {
			// "Not Found" is used as the title when the slot has no stored title.
			route.title = AppState.primaryPrefs.getString("routeTitle" + i, "Not Found");
			if (!AppState.primaryPrefs.getString("routeFromX" + i, "").equalsIgnoreCase("")) {
				final Double fromX = Double.parseDouble(AppState.primaryPrefs.getString("routeFromX" + i, ""));
				if (!AppState.primaryPrefs.getString("routeFromY" + i, "").equalsIgnoreCase("")) {
					final Double fromY = Double.parseDouble(AppState.primaryPrefs.getString("routeFromY" + i, ""));
					if (!AppState.primaryPrefs.getString("routeToX" + i, "").equalsIgnoreCase("")) {
						final Double toX = Double.parseDouble(AppState.primaryPrefs.getString("routeToX" + i, ""));
						if (!AppState.primaryPrefs.getString("routeToY" + i, "").equalsIgnoreCase("")) {
							final Double toY = Double.parseDouble(AppState.primaryPrefs.getString("routeToY" + i, ""));
							route.fromPoint = new Place();
							// The raw stored coordinate strings are kept on the place next to the
							// parsed GeoPoint.
							route.fromPoint.xCoord = AppState.prefs.getString("routeFromX" + i);
							route.fromPoint.yCoord = AppState.prefs.getString("routeFromY" + i);
							route.fromPoint.isCurrentLocation = AppState.primaryPrefs.getBoolean("routeFromIsCurrentLocation" + i, false);
							route.fromPoint.setPoint(new GeoPoint(fromX, fromY));
							route.fromPoint.name = AppState.primaryPrefs.getString("routeFromName" + i, "");
							route.fromPoint.street = AppState.primaryPrefs.getString("routeFromStreet" + i, "");
							route.fromPoint.city = AppState.primaryPrefs.getString("routeFromCity" + i, "");
							route.fromPoint.zipCode = AppState.primaryPrefs.getString("routeFromZipCode" + i, "");
							route.fromPoint.country = AppState.primaryPrefs.getString("routeFromCountry" + i, "");
							route.toPoint = new Place();
							route.toPoint.xCoord = AppState.prefs.getString("routeToX" + i);
							route.toPoint.yCoord = AppState.prefs.getString("routeToY" + i);
							route.toPoint.isCurrentLocation = AppState.primaryPrefs.getBoolean("routeToIsCurrentLocation" + i, false);
							route.toPoint.setPoint(new GeoPoint(toX, toY));
							route.toPoint.name = AppState.primaryPrefs.getString("routeToName" + i, "");
							route.toPoint.street = AppState.primaryPrefs.getString("routeToStreet" + i, "");
							route.toPoint.city = AppState.primaryPrefs.getString("routeToCity" + i, "");
							route.toPoint.country = AppState.primaryPrefs.getString("routeToCountry" + i, "");
							route.toPoint.zipCode = AppState.primaryPrefs.getString("routeToZipCode" + i, "");
							return route;
						}
					}
				}
			}
			// Reached only when one of the four coordinate strings is empty.
			route = null;
		}
		catch (Exception e) {
			e.printStackTrace();
			route = null;
		}
		return route;
	}
}
