/*
 * Toggles a helpbox layout between GONE and VISIBLE on each arrow click and swaps the arrow and
 * background images to match. The route arrow and full background show when it is open, and the
 * down arrow and down background when it is closed.
 */
package app.renvazo.kia.helpbox;

import app.renvazo.kia.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class HelpboxToggleListener implements View.OnClickListener {

    private final LinearLayout layout;

    private final ImageView arrow;

    private final ImageView background;

    HelpboxToggleListener(LinearLayout layout, ImageView arrow, ImageView background) {
        this.layout = layout;
        this.arrow = arrow;
        this.background = background;
    }

    @Override
    public final void onClick(View v) {
        // Fresh params are built on every click, and both branches set zero margins, so the
        // arrow's placement is the same open or closed and only its images change.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = 81;
        int visibility = layout.getVisibility();

        // INVISIBLE matches neither case, so a layout in that state is left as it is.
        switch (visibility) {
            case View.GONE:
                imageParams.setMargins(0, 0, 0, 0);
                arrow.setLayoutParams(imageParams);
                layout.setVisibility(View.VISIBLE);

                arrow.setImageResource(R.drawable.btn_route_arrow_normal);
                background.setImageResource(R.drawable.bg_directions_helpbox);
                break;
            case View.VISIBLE:
                layout.setVisibility(View.GONE);
                imageParams.setMargins(0, 0, 0, 0);
                arrow.setLayoutParams(imageParams);

                arrow.setImageResource(R.drawable.btn_helpbox_arrow_down_normal);
                background.setImageResource(R.drawable.helpbox_bg_down);
                break;
        }
    }
}
