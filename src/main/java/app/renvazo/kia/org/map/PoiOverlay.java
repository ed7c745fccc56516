/*
 * Map overlay of POI markers that routes taps through one hit-test loop. A single tap or long
 * press is converted to map pixels and checked against each item's marker. Each hit index goes to
 * a filter, previous for taps and next for long presses, which consults the NavigationState
 * callbacks. The first accepted hit consumes the event; otherwise the base overlay handles it.
 * boundToHotspot anchors marker bounds around the item's point.
 */
package app.renvazo.kia.org.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IMapView;
import org.osmdroid.views.MapView;
import org.osmdroid.views.MapView.Projection;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.OverlayItem.HotspotPlace;

/**
 * This is the main Point of Interest (POI) overlay class for adding multiple items to the MapView.
 *
 */
public final class PoiOverlay extends ItemizedOverlay {

    /**
     * Index i here must match index i of getItem(i), since the tap loop counts with items.size()
     * but reads through getItem(i).
     */
    protected List items = new ArrayList();
    /**
     * If this is null, both filters accept nothing and every tap falls through to the base
     * overlay.
     */
    protected NavigationState callbacks;

    /**
     * Scratch objects overwritten on each tap or hotspot call, so their values hold only within
     * the call that set them.
     */
    private Point tapPoint = new Point();
    private Point itemPoint = new Point(); // holder for later reuse
    private Rect hotspotBounds = new Rect();

    @Override
	public final boolean onSingleTapUp(MotionEvent event,
			MapView mapView) {
		try {
			if (handleItemTap(event, mapView, new PreviousItemFilter(this, mapView))) {
				return true;
			}
			// With no accepted hit, ItemizedOverlay does its default tap handling. Any exception
			// is logged and reported as unhandled.
			return super.onSingleTapUp(event, mapView);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Throws on a null callbacks; the filters check for that first.
	 */
	protected final boolean isPreviousEnabled() {
		return callbacks.isPreviousEnabled();
	}

	@Override
	public final boolean onLongPress(MotionEvent event,
			MapView mapView) {
			if (handleItemTap(event, mapView, new NextItemFilter(this))) {
				return true;
			}
		return super.onLongPress(event, mapView);
	}

	protected final boolean isNextEnabled() {
		return callbacks.isNextEnabled();
	}
	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
		return super.onSingleTapConfirmed(event, mapView);
	}	

    /** Returns true if a tapped item was accepted by the filter. */
    private boolean handleItemTap(MotionEvent event, MapView mapView, ItemFilter filter) {
        final Projection pj = mapView.getProjection();
        // Puts the tap in the same map pixel space as the items, so the hit test can use their
        // difference.
        pj.fromMapPixels((int) event.getX(), (int) event.getY(), this.tapPoint);
        for (int i = 0; i < this.items.size(); i++) {
            final MarkerItem mi = ((MarkerItem) this.getItem(i));
            Drawable marker = mi.getMarker(0);
            if (marker == null) {
                marker = this.mDefaultMarker;
            }
                pj.toMapPixels(mi.getPoint(), this.itemPoint);

               // Passes the tap's offset from the item's point. For example, a tap at (105, 200)
               // and an item at (100, 210) give (5, -10).
               final boolean hit = this.hitTest(mi, marker, this.tapPoint.x - this.itemPoint.x, this.tapPoint.y - this.itemPoint.y);
                if (hit) {
                    // The first hit item the filter accepts ends the search.
                    if (filter.accept(i)) {
                        return true;
                      }
                }
        }
        
        return false;
    }

    @Override
    protected final synchronized Drawable boundToHotspot(Drawable drawable,
    		HotspotPlace hotspot) {
if (hotspot == null) {
hotspot = HotspotPlace.BOTTOM_CENTER;
}
int i = drawable.getIntrinsicWidth();
int j = drawable.getIntrinsicHeight();
// Bounds start at (0,0)-(w,h) and are shifted so the hotspot sits on the origin. A 20x30 marker at
// BOTTOM_CENTER is offset by (-10,-30), giving (-10,-30)-(10,0).
this.hotspotBounds.set(0, 0, i, j);
switch (hotspot) {
case BOTTOM_CENTER:
this.hotspotBounds.offset(-(i / 2), -j);
break;
case CENTER:
this.hotspotBounds.offset(-(i / 2), -(j / 2));
break;
case LEFT_CENTER:
this.hotspotBounds.offset(0, -(j / 2));
break;
case LOWER_LEFT_CORNER:
this.hotspotBounds.offset(0, -j);
break;
case LOWER_RIGHT_CORNER:
this.hotspotBounds.offset(-i, -j);
break;
case RIGHT_CENTER:
this.hotspotBounds.offset(-i, -(j / 2));
break;
case TOP_CENTER:
this.hotspotBounds.offset(-(i / 2), 0);
break;
case UPPER_LEFT_CORNER:
this.hotspotBounds.offset(0, 0);
break;
case UPPER_RIGHT_CORNER:
this.hotspotBounds.offset(-i, 0);
break;
}
drawable.setBounds(this.hotspotBounds);
return drawable;
    }

	/**
	 * Returning false means the map never snaps to an item.
	 */
	@Override
	public final boolean onSnapToItem(int x, int y, Point point, IMapView mapView) {
		return false;
	}
	
}
