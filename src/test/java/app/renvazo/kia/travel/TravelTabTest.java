/*
 * Checks that each travel tab button shows its screen: list, map and directions. The settings
 * button instead starts the GeneralSettings activity. Each tab keeps its own screen stack in
 * tabStacks, indexed like the buttons. Opening search from the map grows only the map tab's stack,
 * and Back pops it without finishing the activity.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.renvazo.kia.more.GeneralSettings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The travel tabs switch screens, each tab with its own stack; Back pops it. */
@RunWith(RobolectricTestRunner.class)
public class TravelTabTest {

    @Test
    public void tabsSwitchAndBackPops() throws Exception {
        TravelTab tab = TravelScreens.open();
        assertTrue(TravelScreens.current(tab) instanceof TravelMap);

        tabButton(tab, 0).performClick();
        assertTrue(TravelScreens.current(tab) instanceof TravelList);
        tabButton(tab, 2).performClick();
        assertTrue(TravelScreens.current(tab) instanceof TravelDirection);
        tabButton(tab, 3).performClick();
        // This tab starts another activity rather than swapping screens, so the shadow's next
        // started intent is read.
        assertEquals(GeneralSettings.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        // The map tab's stack grows by the search screen; the list tab's doesn't.
        tabButton(tab, 1).performClick();
        TravelMap map = (TravelMap) TravelScreens.current(tab);
        long now = SystemClock.uptimeMillis();
        map.searchEdit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(TravelScreens.current(tab) instanceof TravelSearchList);
        assertEquals(2, ((List) tab.tabStacks.get(1)).size());
        assertEquals(1, ((List) tab.tabStacks.get(0)).size());

        // Back, as the search screen gets it, pops the map tab's stack.
        TravelScreens.current(tab).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(TravelScreens.current(tab) instanceof TravelMap);
        assertEquals(1, ((List) tab.tabStacks.get(1)).size());
        assertFalse(tab.isFinishing());
    }

    /**
     * Each child of tabPane is a group whose first child is the clickable button.
     */
    static View tabButton(TravelTab tab, int index) {
        return ((ViewGroup) tab.tabPane.getChildAt(index)).getChildAt(0);
    }
}
