package app.renvazo.kia.org.map;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the status panel once its fade has ended, so the cleared panel no longer takes taps.
 */
final class StatusFadeListener implements Animation.AnimationListener {

    private final StatusPanel statusPanel;

    StatusFadeListener(StatusPanel statusPanel) {
        this.statusPanel = statusPanel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        statusPanel.panel.setVisibility(View.GONE);
    }
}
