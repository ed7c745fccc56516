/*
 * Unticks the box that controls device details. The "on" image is hidden with GONE, the "off"
 * image is shown, and agreed is cleared so FeedbackSendListener leaves device details out.
 */
package app.renvazo.kia.more;

import android.view.View;

final class FeedbackHideFormListener implements View.OnClickListener {
    final Feedback feedback;

    FeedbackHideFormListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onClick(View v) {
        feedback.checkBoxOn.setVisibility(View.GONE);
        feedback.checkBoxOff.setVisibility(View.VISIBLE);
        feedback.agreed = false;
    }
}
