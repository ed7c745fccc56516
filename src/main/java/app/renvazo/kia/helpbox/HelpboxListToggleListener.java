/*
 * Toggles a helpbox that sits over a list: each click flips the layout between GONE and VISIBLE
 * and restyles the arrow, background and list to match. Opening pushes the arrow 2 dp down, uses
 * the small background and pads the list top by 55 dp. Closing sets the margins and padding back
 * to zero and shows the down arrow and down background.
 */
package app.renvazo.kia.helpbox;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

final class HelpboxListToggleListener implements View.OnClickListener {

    private final LinearLayout layout;

    private final ImageView arrow;

    private final ImageView background;

    private final ListView list;

    HelpboxListToggleListener(LinearLayout layout, ImageView arrow, ImageView background, ListView list) {
        this.layout = layout;
        this.arrow = arrow;
        this.background = background;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        // Only GONE and VISIBLE are handled, so a click on an INVISIBLE layout changes nothing.
        int visibility = layout.getVisibility();

        switch(visibility) {
            case View.GONE:
                layout.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // dpToPx is given the application context from AppState.currentActivity, so that
                // activity must be set before the first click.
                imageParams.setMargins(0, AppUtils.dpToPx(AppState.currentActivity.getApplicationContext(), 2.0), 0, 0);
                arrow.setLayoutParams(imageParams);
                arrow.setImageResource(R.drawable.btn_route_arrow_normal);
                background.setImageResource(R.drawable.bg_directions_helpbox_small);
                list.setPadding(0, AppUtils.dpToPx(AppState.currentActivity.getApplicationContext(), 55.0), 0, 0);
                // scrollTo takes raw pixels, so this 55 is not converted the way the 55 dp padding
                // above is.
                list.scrollTo(0, 55);
                list.invalidate();


                break;
            case View.VISIBLE:
                layout.setVisibility(View.GONE);
                FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                arrowParams.setMargins(0, 0, 0, 0);
                arrow.setLayoutParams(arrowParams);
                arrow.setImageResource(R.drawable.btn_helpbox_arrow_down_normal);
                background.setImageResource(R.drawable.helpbox_bg_down);
                list.setPadding(0, 0, 0, 0);
                list.invalidate();

                break;
        }
    }
}
