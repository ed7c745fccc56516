/*
 * Forwards a click on the background to the arrow through performClick, so the arrow's own toggle
 * listener runs.
 */
package app.renvazo.kia.helpbox;

import android.view.View;
import android.widget.ImageView;

final class LargeArrowClickForwarder implements View.OnClickListener {

    private final ImageView arrow;

    LargeArrowClickForwarder(ImageView arrow) {
        this.arrow = arrow;
    }

    @Override
    public final void onClick(View v) {
        arrow.performClick();
    }
}
