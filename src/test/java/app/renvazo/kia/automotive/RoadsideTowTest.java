/*
 * Checks that the tow information screen saves the chosen passenger count and the trimmed comments
 * into the shared AppState filter settings, then moves on to the images screen, and that a new
 * instance of the screen shows the same values again.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

/** The tow details. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideTowTest {

    /**
     * The values checked below are static AppState fields that outlive a single screen, so the
     * roadside state is reset before each test.
     */
    @Before
    public void setUp() throws Exception {
        RoadsideTesting.reset();
    }

    @Test
    public void passengersAndCommentsAreKept() throws Exception {
        AutoRoadSideAssistanceTowInformation screen = RoadsideTesting.towInformation();
        assertEquals(10, screen.numberSpinner.getCount());
        // Position 2 is the third entry, which is stored as the string "3".
        screen.numberSpinner.setSelection(2);
        // The padding spaces show that the comment is trimmed before it is stored.
        screen.additionalComments.setText(" Two children in the car ");
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("3", AppState.filterSettings.passengerCount);
        assertEquals("Two children in the car", AppState.filterSettings.requestComments);
        assertEquals(AutoRoadSideAssistanceImages.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A second, separate instance has to read the saved values back from AppState.
        AutoRoadSideAssistanceTowInformation again = Robolectric.buildActivity(AutoRoadSideAssistanceTowInformation.class).setup().get();
        assertEquals("3", again.numberSpinner.getSelectedItem());
        assertEquals("Two children in the car", again.additionalComments.getText().toString());
    }
}
