/*
 * Stand-in for osmdroid's PathOverlay, which the app only extends (org/map/MapView2).
 */
package org.osmdroid.views.overlay;

public class PathOverlay {
}
