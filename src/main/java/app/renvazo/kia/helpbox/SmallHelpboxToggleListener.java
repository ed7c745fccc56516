/*
 * Toggles a smaller helpbox placed in a FrameLayout: each click flips the layout between GONE and
 * VISIBLE and updates the arrow's placement and images. It matches the list variant but touches no
 * list. Opening shifts the arrow 2 dp down and shows the route arrow on the small background.
 * Closing clears that margin and shows the down arrow and down background.
 */
package app.renvazo.kia.helpbox;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class SmallHelpboxToggleListener implements View.OnClickListener {

    private final LinearLayout layout;

    private final ImageView arrow;

    private final ImageView background;

    SmallHelpboxToggleListener(LinearLayout layout, ImageView arrow, ImageView background) {
        this.layout = layout;
        this.arrow = arrow;
        this.background = background;
    }

    @Override
    public final void onClick(View v) {
        // INVISIBLE matches neither case, so the views stay unchanged.
        int visibility = layout.getVisibility();

        switch(visibility) {
            case View.GONE:
                layout.setVisibility(View.VISIBLE);
                // Params are rebuilt on each click instead of being edited in place, so no margin
                // from an earlier click carries over.
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                imageParams.setMargins(0, AppUtils.dpToPx(AppState.currentActivity.getApplicationContext(), 2.0), 0, 0);
                arrow.setLayoutParams(imageParams);
                arrow.setImageResource(R.drawable.btn_route_arrow_normal);
                background.setImageResource(R.drawable.bg_directions_helpbox_small);
                break;
            case View.VISIBLE:
                layout.setVisibility(View.GONE);
                FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                arrowParams.setMargins(0, 0, 0, 0);
                arrow.setLayoutParams(arrowParams);
                arrow.setImageResource(R.drawable.btn_helpbox_arrow_down_normal);
                background.setImageResource(R.drawable.helpbox_bg_down);
                break;
        }
    }
}
