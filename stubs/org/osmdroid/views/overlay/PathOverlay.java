/*
 * Stand-in for osmdroid's PathOverlay, which the app only extends (org/map/RoutePathOverlay).
 */
package org.osmdroid.views.overlay;

public class PathOverlay {
}
