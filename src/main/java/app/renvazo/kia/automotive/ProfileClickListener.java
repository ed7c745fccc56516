/*
 * Click handler that opens the roadside profile screen.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.content.Intent;
import android.view.View;

final class ProfileClickListener implements View.OnClickListener
{
	final AutoRoadSideAssistance assistance;

	ProfileClickListener(final AutoRoadSideAssistance assistance)
	{
		this.assistance = assistance;
	}

	@Override
	public final void onClick(final View v)
	{
		// prepareRequest is called before startActivity, so it has finished by the time the
		// profile screen is created.
		AppState.sessionStore.prepareRequest();
		Intent intent = new Intent(this.assistance, AutoRoadSideAssistanceProfile.class);
		this.assistance.startActivity(intent);
	}
}
