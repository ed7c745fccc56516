package app.renvazo.kia.org.map;

import app.renvazo.kia.R;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Utility for linking to the screen's simplistic "progress bar".
 *
 */
public final class StatusPanel {

    private final TextView statusText;
    private final ProgressBar progressBar;

    final LinearLayout panel;

    /**
     * Views are looked up in the activity's current layout, so build this only after
     * setContentView.
     */
    public StatusPanel(Activity activity) {
        super();

    	this.panel = (LinearLayout) activity.findViewById(R.id.linearStatus);
        this.statusText = (TextView) activity.findViewById(R.id.txtStatus);
        this.progressBar = (ProgressBar) activity.findViewById(R.id.progressStatus);
    }

    public final void setOnClickListener(View.OnClickListener listener) {
    	this.panel.setOnClickListener(listener);
    }

    /** Sets the status message on the screen */
    public final void show(String str, boolean pb, boolean fade) {
        if (this.statusText != null) {
            this.panel.setVisibility(View.VISIBLE);
            this.panel.setClickable(true);
            this.statusText.setText(str == null ? "" : str);

            if (pb) {
                this.progressBar.setVisibility(View.VISIBLE);
            } else {
                this.progressBar.setVisibility(View.INVISIBLE);
            }

            // Fades from opaque to clear over 2 s, and fillAfter keeps it clear. The panel stays
            // VISIBLE and clickable until StatusFadeListener hides it at the end of the fade.
            if (fade) {
                AlphaAnimation fadeout = new AlphaAnimation(1.0f, 0.0f);
                fadeout.setDuration(2000);
                fadeout.setFillAfter(true);
                fadeout.setAnimationListener(new StatusFadeListener(this));
                this.panel.startAnimation(fadeout);
            } else {
                // An alpha 1 to 1 animation replaces any fade still running, so the panel shows
                // fully again.
                AlphaAnimation full = new AlphaAnimation(1.0f, 1.0f);
                full.setDuration(2000);
                full.setFillAfter(true);
                this.panel.startAnimation(full);
            }
        }
    }

}
