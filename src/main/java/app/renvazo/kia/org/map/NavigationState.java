/*
 * Tells PoiOverlay whether previous and next navigation are currently enabled.
 */
package app.renvazo.kia.org.map;

public interface NavigationState {

    boolean isPreviousEnabled();

    boolean isNextEnabled();

}
