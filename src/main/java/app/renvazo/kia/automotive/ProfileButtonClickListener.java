package app.renvazo.kia.automotive;

import android.view.View;

final class ProfileButtonClickListener implements View.OnClickListener {

	final AutoRoadSideAssistanceProfile profile;

	ProfileButtonClickListener(
			AutoRoadSideAssistanceProfile autoRoadSideAssistanceProfile) {
		profile = autoRoadSideAssistanceProfile;
	}

	public final void onClick(View arg0) {
		// The warranty is checked only when the profile input validates; otherwise the click has
		// no effect here.
		if (profile.validateInput()) {
			profile.checkWarranty();
		}
	}
}
