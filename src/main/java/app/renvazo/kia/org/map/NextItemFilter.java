/*
 * Long-press filter for PoiOverlay: a hit item is accepted only when callbacks exist and report
 * next enabled.
 */
package app.renvazo.kia.org.map;

final class NextItemFilter implements ItemFilter {

    final PoiOverlay overlay;

    NextItemFilter(PoiOverlay overlay) {
        this.overlay = overlay;
    }

    public final boolean accept(int i) {
        if (overlay.callbacks == null) {
            return false;
        }
        overlay.getItem(i);
        return overlay.isNextEnabled();
    }

}
