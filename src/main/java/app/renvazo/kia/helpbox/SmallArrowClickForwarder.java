/*
 * Passes a background click on to the arrow with performClick, so the arrow's listener does the
 * toggling.
 */
package app.renvazo.kia.helpbox;

import android.view.View;
import android.widget.ImageView;

final class SmallArrowClickForwarder implements View.OnClickListener {

    private final ImageView arrow;

    SmallArrowClickForwarder(ImageView arrow) {
        this.arrow = arrow;
    }

    @Override
    public final void onClick(View v) {
        arrow.performClick();
    }
}
