/*
 * Tests the problem picker, which the server fills level by level. Choosing a row with children
 * lists those children under a context question, and Back and Previous each go up one level.
 * Choosing a leaf stores its codes and text in AppState.filterSettings and opens the next step.
 * Which step follows depends on the leaf: the summary, the tow details for a tow leaf, or Home for
 * a leaf marked -1.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

/** Choose the problem, level by level from the server. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideProblemTest {

    @Before
    public void setUp() throws Exception {
        RoadsideTesting.reset();
    }

    /** A list level lists its children; Back and Previous go up; a leaf that is not a tow opens the summary. */
    @Test
    public void listLevelsUpAndALeaf() throws Exception {
        AutoRoadSideAssistanceSelectProblem screen = RoadsideTesting.selectProblem();
        assertEquals(7, RoadsideTesting.rows(screen).size());
        RoadsideTesting.choose(screen, "Warning light or unusual noise");
        RoadsideTesting.choose(screen, "Engine warning light");
        // The chosen row's children and its context question replace the previous list.
        assertEquals(Arrays.asList("No, it should not be driven", "Yes, I can drive to a dealer"), RoadsideTesting.rows(screen));
        assertEquals("Can the vehicle still be driven safely?", ((TextView) screen.findViewById(R.id.txtContext)).getText().toString());
        // The hardware Back key goes up one level, as Previous does.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("Engine warning light", "Grinding or knocking noise"), RoadsideTesting.rows(screen));
        screen.findViewById(R.id.btnPrevious).performClick();
        assertEquals(7, RoadsideTesting.rows(screen).size());

        RoadsideTesting.choose(screen, "My vehicle won't start");
        RoadsideTesting.choose(screen, "Nothing, or only a clicking sound");
        Intent summary = shadowOf(screen).getNextStartedActivity();
        assertEquals(AutoRoadSideAssistanceProblemResult.class.getName(), summary.getComponent().getClassName());
        // The leaf's T code goes both into the summary intent's problem_status extra and into
        // filterSettings.tCode.
        assertEquals("T1", summary.getStringExtra("problem_status"));
        assertEquals("T1", AppState.filterSettings.tCode);
        assertEquals("BST", AppState.filterSettings.paceSetter);
        // problemText joins the chosen rows' texts with a slash, from the top level down.
        assertEquals("My vehicle won't start/Nothing, or only a clicking sound", AppState.filterSettings.problemText);
    }

    @Test
    public void aTowLeafOpensTheTowDetails() throws Exception {
        AutoRoadSideAssistanceSelectProblem screen = RoadsideTesting.selectProblem();
        RoadsideTesting.choose(screen, "Warning light or unusual noise");
        RoadsideTesting.choose(screen, "Grinding or knocking noise");
        assertEquals(AutoRoadSideAssistanceTowInformation.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A tow leaf sets roadsideTowInformationFlag as it opens the tow details.
        assertTrue(AppState.filterSettings.roadsideTowInformationFlag);
        assertEquals("T6", AppState.filterSettings.tCode);
    }

    @Test
    public void aLeafOfMinusOneGoesHome() throws Exception {
        AutoRoadSideAssistanceSelectProblem screen = RoadsideTesting.selectProblem();
        RoadsideTesting.choose(screen, "Accident");
        // This leaf goes back to Home, finishes the picker and empties the breadcrumb names.
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(AppState.filterSettings.breadcrumbNames.isEmpty());
    }
}
