/*
 * Stand-in for osmdroid's MapViewConstants, which the app's route map only implements.
 */
package org.osmdroid.views.util.constants;

public interface MapViewConstants {
}
