/*
 * Stand-in for osmdroid's IMapView, used only as a parameter type by the app's overlay.
 */
package org.osmdroid.api;

public interface IMapView {
}
