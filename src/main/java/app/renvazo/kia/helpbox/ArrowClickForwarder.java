/*
 * Makes a tap on the helpbox background act as a tap on its arrow by calling performClick on the
 * arrow.
 */
package app.renvazo.kia.helpbox;

import android.view.View;
import android.widget.ImageView;

final class ArrowClickForwarder implements View.OnClickListener {

    private final ImageView arrow;

    ArrowClickForwarder(ImageView arrow) {
        this.arrow = arrow;
    }

    @Override
    public final void onClick(View v) {
        arrow.performClick();
    }
}
