/*
 * Exercises the rating screen shown after a request, pressing Submit in four situations. First no
 * star is picked, then there is no active network, then a four-star rating is sent to the local
 * gateway server, and last a server answers processFeedback with status 3. Each case is checked
 * through the latest showing dialog, and the successful case also through the last request the
 * server received.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppConfig;
import standin.GatewayServer;

/** The rating survey: no rating, no network, then a four-star rating that reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideSurveyTest {

    @Test
    public void ratingReachesTheServer() throws Exception {
        GatewayServer server = GatewayServer.startLocal();
        // summary() saves the vehicle whose VIN the rating must carry.
        RoadsideTesting.summary();
        AutoRoadsideMiniSurvey survey = Robolectric.buildActivity(AutoRoadsideMiniSurvey.class).setup().get();
        View submit = survey.findViewById(R.id.btnSubmitRating);

        // With no star picked, Submit must ask for a score.
        submit.performClick();
        assertTrue(Screens.text(RoadsideTesting.latestDialog()).contains(survey.getString(R.string.TXT_STR_SELECT_FEEDBACK_SCORE)));
        RoadsideTesting.latestDialog().dismiss();

        // The fourth selected star must show while the fifth stays invisible, giving a rating of
        // 4.
        survey.findViewById(R.id.starFourUnselected).performClick();
        assertEquals(View.VISIBLE, survey.findViewById(R.id.starFourSelected).getVisibility());
        assertEquals(View.INVISIBLE, survey.findViewById(R.id.starFiveSelected).getVisibility());

        // The active network is kept so it can be set back, letting the last submit go through.
        ConnectivityManager connectivity = (ConnectivityManager) survey.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, Submit must warn that the internet is not available.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit.performClick();
        assertTrue(Screens.text(RoadsideTesting.latestDialog()).contains(survey.getString(R.string.MSG_INTERNET_NOT_AVAILABLE)));
        AlertDialog warning = RoadsideTesting.latestDialog();
        warning.dismiss();
        shadowOf(connectivity).setActiveNetworkInfo(network);

        submit.performClick();
        // Waits for the result dialog, which shows once the server's reply is handled.
        Screens.await(() -> RoadsideTesting.latestDialog() != null);
        assertTrue(Screens.text(RoadsideTesting.latestDialog()).contains(survey.getString(R.string.TXT_STR_FEEDBACK_SUBMITTED)));
        // The last request received must be the feedback, with score 4 and the VIN from summary().
        GatewayServer.Request sent = server.received.get(server.received.size() - 1);
        assertEquals("processFeedback", sent.param("apiName"));
        assertEquals("4", sent.param("score"));
        assertEquals("VIN00000000000001", sent.param("vin"));
    }

    /** A server that refuses the rating without a description: the generic error, not a progress left spinning. */
    @Test
    public void aRefusalWithoutADescriptionShowsTheError() throws Exception {
        // A separate server on which processFeedback answers only with status 3, carrying no
        // description.
        GatewayServer refusing = new GatewayServer(0);
        refusing.api("processFeedback", request -> GatewayServer.status(3));
        refusing.start();
        String gateway = AppConfig.gatewayUrl;
        // Points the app at the refusing server; the old URL is restored in finally because it is
        // static.
        AppConfig.gatewayUrl = refusing.url() + "/app-war/gateway";
        try {
            AutoRoadsideMiniSurvey survey = Robolectric.buildActivity(AutoRoadsideMiniSurvey.class).setup().get();
            survey.findViewById(R.id.starFourUnselected).performClick();
            survey.findViewById(R.id.btnSubmitRating).performClick();
            Screens.await(() -> RoadsideTesting.latestDialog() != null);
            // The generic error must show instead of a progress dialog left waiting.
            assertTrue(Screens.text(RoadsideTesting.latestDialog()).contains(survey.getString(R.string.MSG_EMP_FACING_ERROR)));
        } finally {
            AppConfig.gatewayUrl = gateway;
        }
    }
}
