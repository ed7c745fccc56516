/*
 * Tests the roadside photo screen. It covers adding photos from a camera or gallery picker, laying
 * them out across two columns, opening one enlarged and deleting one. It also checks that Add is
 * disabled at AppState.maxImages and that Previous leads back to the problem level where the tow
 * was chosen. setUp registers a resolvable capture activity and installs Gallery as the media
 * store provider. add answers each picker request with a real JPEG file the screen can load.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

/** The photos, and Previous back to the level the tow was chosen at. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideImagesTest {

    /** The device's media store: the one gallery photo. */
    public static class Gallery extends ContentProvider {
        /**
         * The file path returned by every query. add sets it before delivering a gallery answer,
         * and being static it is shared across tests.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection, so any query, including one for the returned
         * content URI, yields one row holding path in the DATA column.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        RoadsideTesting.reset();
        // Registers a camera activity so that ACTION_IMAGE_CAPTURE resolves on the host package
        // manager, which otherwise lists none.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "device.camera";
        camera.activityInfo.name = "device.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Registers Gallery under the media store authority, so MediaStore content URIs resolve to
        // it.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    private static void photo(String path) throws Exception {
        // Creates the parent folders first, since the capture output path may point into a folder
        // that does not exist yet.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A 40 by 30 bitmap saved as JPEG at quality 90 gives a decodable file, so the screen
            // has a real image to show.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Add, then the source (0 camera, 1 gallery); the picker answers with its photo. */
    private static void add(AutoRoadSideAssistanceImages screen, int source) throws Exception {
        screen.findViewById(R.id.btnAddImage).performClick();
        // Item 0 chooses the camera and item 1 the gallery.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(source);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent answer = null;
        if (source == 0) {
            // For the camera, the answer is the file itself: the photo is written to the output
            // URI the screen put in the request, and the result carries no data intent.
            photo(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            Gallery.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg").getPath();
            photo(Gallery.path);
            // For the gallery, the answer is a content URI under the request's data URI with row
            // id 7. Gallery answers it with path whatever the id.
            answer = new Intent().setData(Uri.withAppendedPath(request.getData(), "7"));
        }
        // Delivered as RESULT_OK against the same request intent, so the screen matches it to its
        // pending request.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void addSeeAndDeletePhotosUpToTheMaximum() throws Exception {
        AutoRoadSideAssistanceTowInformation tow = RoadsideTesting.towInformation();
        tow.findViewById(R.id.btnNext).performClick();
        // The cast expects the screen started by the tow screen's Next to be the photos screen.
        AutoRoadSideAssistanceImages screen = (AutoRoadSideAssistanceImages) RoadsideTesting.next(tow);
        LinearLayout column1 = screen.findViewById(R.id.linearLayout1);
        LinearLayout column2 = screen.findViewById(R.id.linearLayout2);

        add(screen, 0);
        add(screen, 1);
        // Two photos are split one per column: the first in linearLayout1 and the second in
        // linearLayout2.
        assertEquals(2, AppState.imagePaths.size());
        assertEquals(1, column1.getChildCount());
        assertEquals(1, column2.getChildCount());

        // Tapping the second photo opens the enlarged view, whose path extra must be the second
        // stored path.
        column2.getChildAt(0).findViewById(R.id.imageViewImage).performClick();
        Intent enlarge = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppState.imagePaths.get(1), enlarge.getStringExtra("path"));
        AutoRoadSideAssistanceEnlargedImage enlarged = Robolectric.buildActivity(AutoRoadSideAssistanceEnlargedImage.class, enlarge).setup().get();
        assertNotNull(((ImageView) enlarged.findViewById(R.id.imageView)).getDrawable());

        // Deleting the first (camera) photo after confirming leaves only the gallery photo, now at
        // index 0.
        column1.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RoadsideTesting.idle();
        assertEquals(1, AppState.imagePaths.size());
        assertEquals(Gallery.path, AppState.imagePaths.get(0));

        // Starting from one photo, maxImages minus 1 more adds fill the list; with a maximum of 5,
        // for example, four camera adds bring it to 5.
        for (int i = 1; i < AppState.maxImages; i++) {
            add(screen, 0);
        }
        assertEquals(AppState.maxImages, AppState.imagePaths.size());
        assertFalse(screen.findViewById(R.id.btnAddImage).isEnabled());

        screen.findViewById(R.id.btnPrevious).performClick();
        AutoRoadSideAssistanceSelectProblem problem = (AutoRoadSideAssistanceSelectProblem) RoadsideTesting.next(screen);
        // Previous returns to the level that held the tow choice and lists its two rows.
        assertEquals(java.util.Arrays.asList("Engine warning light", "Grinding or knocking noise"), RoadsideTesting.rows(problem));
    }

    /** The summary steps back to the problem list and that list up past its top: the photos screen under them opens the top level. */
    @Test
    public void previousAndBackAfterThePathWasSteppedBack() throws Exception {
        AutoRoadSideAssistanceTowInformation tow = RoadsideTesting.towInformation();
        tow.findViewById(R.id.btnNext).performClick();
        AutoRoadSideAssistanceImages screen = (AutoRoadSideAssistanceImages) RoadsideTesting.next(tow);
        // Next opens the summary. The summary's Previous opens the problem list at the chosen
        // level. The list's first Previous goes up one level, and its second goes past the top and
        // finishes the list.
        screen.findViewById(R.id.btnNext).performClick();
        AutoRoadSideAssistanceProblemResult summary = (AutoRoadSideAssistanceProblemResult) RoadsideTesting.next(screen);
        summary.findViewById(R.id.btnPrevious).performClick();
        AutoRoadSideAssistanceSelectProblem problem = (AutoRoadSideAssistanceSelectProblem) RoadsideTesting.next(summary);
        problem.findViewById(R.id.btnPrevious).performClick();
        problem.findViewById(R.id.btnPrevious).performClick();
        assertTrue(problem.isFinishing());

        // With the path stepped back to the top, Previous from the photos screen opens the problem
        // list at the top level, showing all seven rows.
        screen.findViewById(R.id.btnPrevious).performClick();
        assertEquals(7, RoadsideTesting.rows((AutoRoadSideAssistanceSelectProblem) RoadsideTesting.next(screen)).size());
        // Back on a newly built photos screen starts its next screen with an empty fromCategory,
        // which stands for the top level.
        AutoRoadSideAssistanceImages again = Robolectric.buildActivity(AutoRoadSideAssistanceImages.class).setup().get();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("", shadowOf(again).getNextStartedActivity().getStringExtra("fromCategory"));
    }
}
