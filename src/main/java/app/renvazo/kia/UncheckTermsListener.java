/*
 * Marks the terms as not accepted, so submission is blocked again. It swaps the checkbox images
 * back, so the unticked one shows and the ticked one takes no layout space.
 */
package app.renvazo.kia;

import android.view.View;

final class UncheckTermsListener implements View.OnClickListener {

    final RegistrationContinue screen;

    UncheckTermsListener(RegistrationContinue screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        screen.termsAccepted = false;
        screen.checkBoxOn.setVisibility(View.GONE);
        screen.checkBoxOff.setVisibility(View.VISIBLE);
    }
}
