/*
 * Stand-in for osmdroid's BoundingBoxE6 as the app calls it (the shrunk build's short names: a()
 * the centre, c() north, d() south, e() east, f() west, g() and h() the latitude and longitude
 * spans, all in micro-degrees). The edges are kept in the order given. Only the members the app
 * calls.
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

    /** The centre. */
    public GeoPoint a() {
        return new GeoPoint((northE6 + southE6) / 2, (eastE6 + westE6) / 2);
    }

    public GeoPoint getCenter() {
        return a();
    }

    /** North edge. */
    public int c() {
        return northE6;
    }

    /** South edge. */
    public int d() {
        return southE6;
    }

    /** East edge. */
    public int e() {
        return eastE6;
    }

    /** West edge. */
    public int f() {
        return westE6;
    }

    /** Latitude span. */
    public int g() {
        return Math.abs(northE6 - southE6);
    }

    /** Longitude span. */
    public int h() {
        return Math.abs(eastE6 - westE6);
    }

    @Override
    public String toString() {
        return "N:" + northE6 + "; E:" + eastE6 + "; S:" + southE6 + "; W:" + westE6;
    }
}
