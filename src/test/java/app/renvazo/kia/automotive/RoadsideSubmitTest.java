/*
 * Tests the summary screen at the end of the request's first part, starting from the state
 * RoadsideTesting.summary leaves. It checks what the screen shows, where Previous and Back lead in
 * the problem tree, the request Next sends and the status screen it opens, and the dialogs shown
 * when the submit is refused or gets no answer. It also covers the photo upload queue that runs
 * after the submit. AppConfig's gateway and upload URLs are static, so tests that point them at an
 * address where connections fail restore them in finally blocks. Tests wait on
 * UploadQueue.instance and its attemptCount, and the one that leaves a retry pending clears it.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.UploadQueue;
import standin.GatewayServer;

/** The summary screen and its submit, with the request as part 1's screens leave it. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideSubmitTest {

    /**
     * The local gateway server, which records each request it receives in received.
     */
    GatewayServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewayServer.startLocal();
        // Each test starts from the request summary() leaves: vehicle VIN00000000000001, address
        // 12 King St in Toronto, and problem path Tire then Flat tire with ids 1 and 11.
        RoadsideTesting.summary();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsTheRequestAndStepsBack() {
        AutoRoadSideAssistanceProblemResult result = Robolectric.buildActivity(AutoRoadSideAssistanceProblemResult.class).setup().get();
        assertEquals("Blue car", text(result, R.id.txtVehicleNickname));
        assertEquals("VIN00000000000001", text(result, R.id.txtVinNumber));
        // The location line joins street number, street name and city: 12, King St and Toronto
        // give 12 King St, Toronto.
        assertEquals("12 King St, Toronto", text(result, R.id.txtVehicleLocation));
        assertEquals("Tire/Flat tire", text(result, R.id.txtProblem));

        // Previous goes back up the tree and finishes the summary; the category passed on is the
        // last breadcrumb id, 11.
        result.findViewById(R.id.btnPrevious).performClick();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(AutoRoadSideAssistanceSelectProblem.class.getName(), back.getComponent().getClassName());
        assertEquals("11", back.getStringExtra("fromCategory"));
        assertTrue(result.isFinishing());

        AutoRoadSideAssistanceProblemResult again = Robolectric.buildActivity(AutoRoadSideAssistanceProblemResult.class).setup().get();
        // Each step back passes on the next id from the end of the breadcrumb: 11 first, then 1
        // here with Back, then an empty string at the top.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back = shadowOf(again).getNextStartedActivity();
        assertEquals("1", back.getStringExtra("fromCategory"));

        // Stepped back to the top (a tow's photos screen, still open, leads to the summary again): the top level.
        AutoRoadSideAssistanceProblemResult top = Robolectric.buildActivity(AutoRoadSideAssistanceProblemResult.class).setup().get();
        top.findViewById(R.id.btnPrevious).performClick();
        // At the top level the category is the empty string, for Previous and for Back alike.
        assertEquals("", shadowOf(top).getNextStartedActivity().getStringExtra("fromCategory"));
        top.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("", shadowOf(top).getNextStartedActivity().getStringExtra("fromCategory"));
    }

    /** On a French device, with the device location. */
    @Test
    @Config(qualifiers = "fr")
    public void submitSendsTheRequestAndOpensTheStatus() throws Exception {
        // A device location makes the request carry its latitude; it is set back to null at the
        // end because AppState is static.
        AppState.lastLocation = new android.location.Location("gps");
        AppState.lastLocation.setLatitude(43.6526);
        AutoRoadSideAssistanceProblemResult result = Robolectric.buildActivity(AutoRoadSideAssistanceProblemResult.class).setup().get();
        int before = server.received.size();
        result.findViewById(R.id.btnNext).performClick();
        // The screen starts the next activity only after the submit reply, so this waits for the
        // whole round trip.
        Screens.await(() -> shadowOf(result).peekNextStartedActivity() != null);

        Intent status = shadowOf(result).getNextStartedActivity();
        assertEquals(AutoRoadsideRequestStatus.class.getName(), status.getComponent().getClassName());
        // Only requests after the count taken above are searched, so earlier submits cannot match.
        GatewayServer.Request sent = server.received.stream().skip(before)
                .filter(r -> r.param("apiName").equals("requestRoadsideAssistance")).findFirst().get();
        assertEquals("VIN00000000000001", sent.param("memberVIN"));
        assertEquals("4165551234", sent.param("callbackNumber"));
        assertEquals("Ann", sent.param("firstName"));
        assertEquals("King St", sent.param("streetName"));
        assertEquals("Roadster", sent.param("model"));
        assertEquals("T1", sent.param("tCode"));
        // The French qualifier checks that the latitude keeps a dot and six decimals whatever the
        // locale, 43.6526 becoming 43.652600.
        assertEquals("43.652600", sent.param("latitude"));
        // The csiId saved from the reply must start with CSI.
        assertTrue(AppState.prefs.getString("csiId").startsWith("CSI"));
        AppState.lastLocation = null;
    }

    @Test
    public void submitFailureOffersTryAgainAndCallClub() throws Exception {
        // This postal code must lead to the invalid-address dialog, with Try Again and Call Club,
        // and no screen started.
        AppState.filterSettings.postalCode = "V5K 0A1";
        AutoRoadSideAssistanceProblemResult result = Robolectric.buildActivity(AutoRoadSideAssistanceProblemResult.class).setup().get();
        result.findViewById(R.id.btnNext).performClick();
        Screens.await(() -> RoadsideTesting.latestDialog() != null);
        AlertDialog dialog = RoadsideTesting.latestDialog();
        assertTrue(Screens.text(dialog).contains(result.getString(R.string.MSG_ROADSIDE_INVALID_ADDRESS)));
        assertEquals(result.getString(R.string.TXT_BTN_TRY_AGAIN), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(result.getString(R.string.TXT_BTN_CALL_CLUB), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(null, shadowOf(result).getNextStartedActivity());

        // No answer at all: Try Again sends again and fails with the generic message.
        String gateway = AppConfig.gatewayUrl;
        // An address that gives no answer, so the retry fails without any reply and shows the
        // generic submit message.
        AppConfig.gatewayUrl = "http://127.0.0.1:9/app-war/gateway";
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.await(() -> RoadsideTesting.latestDialog() != null && RoadsideTesting.latestDialog() != dialog);
        } finally {
            // Restored even if the wait fails, since the URL is static and would reach later
            // tests.
            AppConfig.gatewayUrl = gateway;
        }
        assertTrue(Screens.text(RoadsideTesting.latestDialog()).contains(result.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT)));
    }

    @Test
    public void aLengthReplyWithoutTheLengthIsTriedAgain() throws Exception {
        // One photo, an empty temporary file, is enough to make the submit start an upload.
        AppState.imagePaths = new ArrayList(Arrays.asList(File.createTempFile("photo", ".jpg").getPath()));
        // The upload breaks off, and the length query after it is answered without a length.
        String uploadUrl = AppConfig.uploadUrl, lengthUrl = AppConfig.fallbackGatewayUrl;
        AppConfig.uploadUrl = "http://127.0.0.1:9/app-war/upload";
        // Pointing the fallback URL at logActivity makes the length query go to a path whose reply
        // lacks the length.
        AppConfig.fallbackGatewayUrl = server.url() + "/app-war/logActivity";
        // The queue from before the submit, so the wait only accepts a queue this submit created.
        UploadQueue before = UploadQueue.instance;
        try {
            AutoRoadSideAssistanceProblemResult result = Robolectric.buildActivity(AutoRoadSideAssistanceProblemResult.class).setup().get();
            result.findViewById(R.id.btnNext).performClick();
            // Waits for that new queue to reach its second attempt, which shows the reply without
            // a length led to a retry.
            Screens.await(() -> UploadQueue.instance != before && UploadQueue.instance != null && UploadQueue.instance.attemptCount == 2);
        } finally {
            AppConfig.uploadUrl = uploadUrl;
            AppConfig.fallbackGatewayUrl = lengthUrl;
        }
        // The retry waits a minute: it is called off and the queue dropped, so neither reaches another test.
        UploadQueue.instance.state = 3;
        UploadQueue.instance = null;
    }

    /**
     * Returns the last request with this apiName, or null; the list is locked while streamed so
     * that it cannot change under the stream.
     */
    GatewayServer.Request received(String apiName) {
        synchronized (server.received) {
            return server.received.stream().filter(r -> r.param("apiName").equals(apiName)).reduce((a, b) -> b).orElse(null);
        }
    }

    @Test
    public void photosReachTheServerAfterTheSubmitResumingAnInterruptedUpload() throws Exception {
        // Two photos of different sizes, so the interrupted one can be told apart and its
        // remaining bytes compared exactly.
        byte[][] photos = {new byte[30000], new byte[12000]};
        AppState.imagePaths = new ArrayList();
        for (byte[] photo : photos) {
            // Seeding with the length makes the bytes the same on every run.
            new Random(photo.length).nextBytes(photo);
            File file = File.createTempFile("photo", ".jpg");
            Files.write(file.toPath(), photo);
            AppState.imagePaths.add(file.getPath());
        }
        // Cleared so that received() finds only this test's requests.
        server.received.clear();
        // The first upload breaks off: its connection fails, twice.
        String uploadUrl = AppConfig.uploadUrl;
        AppConfig.uploadUrl = "http://127.0.0.1:9/app-war/upload";
        AutoRoadSideAssistanceProblemResult result = Robolectric.buildActivity(AutoRoadSideAssistanceProblemResult.class).setup().get();
        result.findViewById(R.id.btnNext).performClick();
        // By the second attempt the queue has asked the server how much of a file it holds, which
        // the lines below read.
        Screens.await(() -> UploadQueue.instance != null && UploadQueue.instance.attemptCount == 2);
        // Set back before the next attempt, so the resumed upload reaches the server's upload
        // path.
        AppConfig.uploadUrl = uploadUrl;
        GatewayServer.Request asked = received("getUploadedFileLength");
        String name = asked.param("fileName"), reference = asked.param("referenceID");
        assertEquals(AppState.prefs.getString("roadsideRequest"), reference);
        // The length query names the file being resumed; its bytes are picked by matching the end
        // of the first path against that name.
        byte[] broken = AppState.imagePaths.get(0).toString().endsWith(name) ? photos[0] : photos[1];
        // What reached the server before the break.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/app-war/upload").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("fileName", name);
        post.setRequestProperty("referenceID", reference);
        post.getOutputStream().write(Arrays.copyOf(broken, 10000));
        assertEquals(200, post.getResponseCode());

        // Waits for the notice to the club, which must carry the csiID saved from the submit.
        Screens.await(() -> received("sentRoadsideInfoToClubAuto") != null);
        assertEquals(AppState.prefs.getString("csiId"), received("sentRoadsideInfoToClubAuto").param("csiID"));
        GatewayServer.Request resumed;
        synchronized (server.received) {
            // The last upload of that file; its body must be bytes 10000 onward, for example 20000
            // bytes of the 30000-byte photo, so the queue resumed at the reported length.
            resumed = server.received.stream().filter(r -> r.path.endsWith("/upload") && r.header("fileName").equals(name)).reduce((a, b) -> b).get();
        }
        assertTrue(Arrays.equals(Arrays.copyOfRange(broken, 10000, broken.length), resumed.body));
        // Each file's length as stored on the server must equal its size on disk, so both photos
        // arrived whole.
        for (Object path : AppState.imagePaths) {
            String file = new File((String) path).getName();
            HttpURLConnection get = (HttpURLConnection) new URL(server.url() + "/app-war/gateway?apiName=getUploadedFileLength&fileName="
                    + file + "&referenceID=" + reference).openConnection();
            String body = new String(get.getInputStream().readAllBytes());
            assertEquals(new File((String) path).length(), new org.json.JSONObject(body).getLong("length"));
        }
    }
}
