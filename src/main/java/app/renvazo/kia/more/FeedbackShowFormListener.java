/*
 * Ticks the device-details box. It shows the "on" image, hides the "off" image with GONE, and sets
 * agreed so FeedbackSendListener appends device details to the email.
 */
package app.renvazo.kia.more;

import android.view.View;

final class FeedbackShowFormListener implements View.OnClickListener {
    final Feedback feedback;

    FeedbackShowFormListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onClick(View v) {
        feedback.checkBoxOn.setVisibility(View.VISIBLE);
        feedback.checkBoxOff.setVisibility(View.GONE);
        feedback.agreed = true;
    }
}
