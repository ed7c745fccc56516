/*
 * Wires up three helpbox variants. Each method gives the arrow a listener that toggles the layout
 * and swaps its images. It gives the background a listener that forwards taps to the arrow, so
 * both views run the same toggle.
 */
package app.renvazo.kia.helpbox;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class HelpboxBinder {

    public static void bindToggle(LinearLayout layout, ImageView arrow, ImageView background) {
        arrow.setOnClickListener(new HelpboxToggleListener(layout, arrow, background));
        background.setOnClickListener(new ArrowClickForwarder(arrow));
    }

    public static void bindSmallToggle(LinearLayout layout, ImageView arrow, ImageView background) {
        arrow.setOnClickListener(new SmallHelpboxToggleListener(layout, arrow, background));
        background.setOnClickListener(new LargeArrowClickForwarder(arrow));
    }

    /**
     * Only this variant also pads and scrolls the given list each time it toggles.
     */
    public static void bindToggleWithList(LinearLayout layout, ImageView arrow, ImageView background, ListView list) {
        arrow.setOnClickListener(new HelpboxListToggleListener(layout, arrow, background, list));
        background.setOnClickListener(new SmallArrowClickForwarder(arrow));
    }
}
