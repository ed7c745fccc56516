/*
 * Marks the terms as accepted on the continuation screen and swaps the checkbox images, so the
 * ticked one shows and the unticked one takes no layout space.
 */
package app.renvazo.kia;

import android.view.View;

final class CheckTermsListener implements View.OnClickListener {

    final RegistrationContinue screen;

    CheckTermsListener(RegistrationContinue screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        screen.termsAccepted = true;
        screen.checkBoxOn.setVisibility(View.VISIBLE);
        screen.checkBoxOff.setVisibility(View.GONE);
    }
}
