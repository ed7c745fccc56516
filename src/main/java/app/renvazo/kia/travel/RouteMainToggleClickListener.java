/*
 * Voice guidance toggle for the route main screen. The flag lives in AppState, so it is shared
 * beyond this screen. The pressed red background marks guidance as on, and the normal one marks it
 * off.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

import android.view.View;

final class RouteMainToggleClickListener
    implements android.view.View.OnClickListener
{

    RouteMainToggleClickListener(TravelRouteMain travelroutemain)
    {
        main = travelroutemain;
    }

    @Override
    public final void onClick(View view)
    {
        // An outer exception, such as a failure setting the background, is swallowed. The flag has
        // already flipped by then, so it can differ from the button's look.
        try
        {
            // Each click flips AppState.voiceGuidance and the button background. Only the switch
            // to true speaks a segment.
            if(AppState.voiceGuidance)
            {
                AppState.voiceGuidance = false;
                main.voiceButton.setBackgroundDrawable(main.getApplicationContext().getResources().getDrawable(R.drawable.btn_red_normal));
            } else
            {
                AppState.voiceGuidance = true;
                main.voiceButton.setBackgroundDrawable(main.getApplicationContext().getResources().getDrawable(R.drawable.btn_red_pressed));
                try
                {
                    // The spoken segment is segments.get(routeIndex - 1), so routeIndex 3 speaks
                    // segment 2. A missing segment or an index of -1 throws, and the exception is
                    // only printed, so guidance stays on.
                    AppUtils.speakText(main.getApplicationContext(), AppState.secondaryMapState.segments.get(main.routeIndex - 1));
                }
                catch(Exception exception1)
                {
                    exception1.printStackTrace();
                }
            }
        }
        catch(Exception exception)
        {
        }
    }

    final TravelRouteMain main;
}
