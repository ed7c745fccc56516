/*
 * Stand-in for osmdroid's BoundingBoxE6 as the app calls it: the centre and the four edges, in
 * micro-degrees. The edges are kept in the order given. Only the members the app calls.
 */
package org.osmdroid.util;

public class BoundingBoxE6 {

    private final int northE6;
    private final int eastE6;
    private final int southE6;
    private final int westE6;

    public BoundingBoxE6(int northE6, int eastE6, int southE6, int westE6) {
        this.northE6 = northE6;
        this.eastE6 = eastE6;
        this.southE6 = southE6;
        this.westE6 = westE6;
    }

    public BoundingBoxE6(double north, double east, double south, double west) {
        this((int) Math.round(north * 1E6), (int) Math.round(east * 1E6), (int) Math.round(south * 1E6),
                (int) Math.round(west * 1E6));
    }

    public GeoPoint getCenter() {
        return new GeoPoint((northE6 + southE6) / 2, (eastE6 + westE6) / 2);
    }

    public int getLatNorthE6() {
        return northE6;
    }

    public int getLatSouthE6() {
        return southE6;
    }

    public int getLonEastE6() {
        return eastE6;
    }

    public int getLonWestE6() {
        return westE6;
    }

    @Override
    public String toString() {
        return "N:" + northE6 + "; E:" + eastE6 + "; S:" + southE6 + "; W:" + westE6;
    }
}
