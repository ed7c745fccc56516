/*
 * Runs a bottom tab bar and a content pane inside one ActivityGroup, where each tab owns a stack
 * of child screens started through the LocalActivityManager. Tabs must be registered with addTab
 * before onCreate builds the bar, because only entries already in tabs get a button. Every
 * navigation method first goes through resolveRoot, so a child screen that calls pushScreen or
 * popScreen changes the parent's stacks and currentTab. Screen ids have the form "<tab>_<depth>",
 * and displayScreen always starts the top entry of the current stack under currentScreenId and
 * shows its decor view. setCurrentTab swaps tab icons, cuts a stack back to its root and redraws.
 */
package app.renvazo.kia.tabcontrol;

import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TabBarActivity extends ActivityGroup {
    /**
     * Static, so setCurrentTab calls are serialized across every instance, not just within one
     * group.
     */
    public static Object lock = new Object();
    public LinearLayout contentPane;
    public LinearLayout tabPane;
    /**
     * Ids compared with the current stack in onResume, and all destroyed at the start of every
     * displayScreen.
     */
    public List pendingIds;
    /**
     * Index shared by tabs, tabStacks and the child cells of tabPane; the stack methods only read
     * and write the root's copy.
     */
    public int currentTab;
    private String savedTrip = "";
    public List tabs;
    /**
     * Parallel to tabs: one ArrayList of TabItem per tab, where element 0 is the tab's root screen
     * and the last element is the one shown; the entry at depth d carries id "<tab>_<d>".
     */
    public List tabStacks;

    /**
     * The lists are created here so that a subclass constructor, which runs after this one, can
     * already call addTab.
     */
    public TabBarActivity() {
        if (this.tabs == null) {
            this.tabs = new ArrayList();
        }
        if (this.tabStacks == null) {
            this.tabStacks = new ArrayList();
        }
    }

    /**
     * Both entries take the stack count before the add as their tab number, so the third call
     * gives "2_0" to the tab entry and to the new stack's root; the stack entry has no icon.
     */
    public final void addTab(int iconResId, Class activityClass) {
        TabBarActivity root = resolveRoot(this);
        root.tabs.add(new TabItem(this, root.tabStacks.size() + "_0", iconResId, activityClass));
        List tabStack = new ArrayList();
        tabStack.add(new TabItem(this, root.tabStacks.size() + "_0", activityClass));
        root.tabStacks.add(tabStack);
    }

    /**
     * Redraws the top screen of the current tab with no extras.
     */
    public void refreshScreen() {
        displayScreen((Bundle) null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For each entry of the current stack whose id matches a pending id, ignoring case, the
        // screen is redrawn when this instance is the root; refreshScreen can run once per match.
        TabBarActivity root = resolveRoot(this);
        Iterator stackIterator = ((ArrayList) root.tabStacks.get(root.currentTab)).iterator();
        while (stackIterator.hasNext()) {
            TabItem t = (TabItem) stackIterator.next();
            Iterator idIterator = root.pendingIds.iterator();
            while (idIterator.hasNext()) {
                String id = (String) idIterator.next();
                if (id.equalsIgnoreCase(t.id) && !isChild()) {
                    refreshScreen();
                }
            }
        }
    }

    public void displayScreen(Bundle extras) {
        // Every pending id is destroyed before drawing.
        TabBarActivity root = resolveRoot(this);
        Iterator idIterator = root.pendingIds.iterator();
        while (idIterator.hasNext()) {
            String id = (String) idIterator.next();
            root.destroyScreen(id);
        }
        // The pane is looked up on the root, so the new screen lands in the group's pane even when
        // a child called this.
        LinearLayout layout = (LinearLayout) root.findViewById(R.id.contentPane);
        layout.removeAllViews();
        List tabStack = (ArrayList) root.tabStacks.get(root.currentTab);
        // The top of the stack is its last element; for example, tab 1 holding three entries
        // starts the class of entry 2.
        Intent intent = new Intent(root.getApplicationContext(), ((TabItem) tabStack.get(tabStack.size() - 1)).activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The id is currentScreenId, "1_2" for that stack, which matches the id pushScreen stored
        // for the entry; the decor view fills the pane.
        layout.addView(root.getLocalActivityManager().startActivity(root.currentScreenId(), intent).getDecorView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public final void pushScreen(Class activityClass) {
        pushScreen(activityClass, null);
    }

    /**
     * The new entry's id uses the stack size before the add, so pushing onto a tab 0 stack of two
     * gives "0_2", the same value currentScreenId returns once it is added.
     */
    public final void pushScreen(Class activityClass, Bundle extras) {
        TabBarActivity root = resolveRoot(this);
        ((ArrayList) root.tabStacks.get(root.currentTab)).add(new TabItem(this, root.currentTab + "_" + ((ArrayList) root.tabStacks.get(root.currentTab)).size(), activityClass));
        root.displayScreen(extras);
    }

    public final void popScreen() {
        TabBarActivity root = resolveRoot(this);
        // The id is read before the removal so that the screen destroyed is the one on top, not
        // the one below it.
        String id = root.currentScreenId();
        List tabStack = (ArrayList) root.tabStacks.get(root.currentTab);
        // At the root of a stack there is nothing to pop, so the whole group finishes instead.
        if (tabStack.size() == 1) {
            root.finish();
            return;
        }
        root.destroyScreen(id);
        tabStack.remove(tabStack.size() - 1);
        root.displayScreen(null);
    }

    public final String currentScreenId() {
        TabBarActivity root = resolveRoot(this);
        // Top depth is size minus one, so tab 2 holding only its root yields "2_0".
        return root.currentTab + "_" + (((ArrayList) root.tabStacks.get(root.currentTab)).size() - 1);
    }

    @Override // android.app.Activity, android.app.ActivityGroup
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_wireframe);
        this.contentPane = (LinearLayout) findViewById(R.id.contentPane);
        this.tabPane = (LinearLayout) findViewById(R.id.tabPane);
        // Extra picking the first tab, 0 when absent; with four tabs, 3 gives a placeholder
        // currentTab of 0 and 0 gives 1.
        int startItem = getIntent().getIntExtra("TAB_DEF_POS", 0);
        // The next tab (the first after the last), so the setCurrentTab(startItem) call below
        // sees a tab change and draws the first screen.
        this.currentTab = startItem + 1 < this.tabs.size() ? startItem + 1 : 0;
        Bundle extras = getIntent().getExtras();
        this.savedTrip = AppUtils.getBundleString(extras, "mySavedTrip");
        // One button per registered tab, each wrapped in a RelativeLayout cell appended to tabPane
        // in order, so cell j's first child is the button that setCurrentTab finds with
        // getChildAt(j).getChildAt(0).
        for (int j = 0; j < this.tabs.size(); j++) {
            TabItem t = (TabItem) this.tabs.get(j);
            RelativeLayout square = new RelativeLayout(this);
            ImageButton b = new ImageButton(this);
            b.setPadding(0, 0, 0, 0);
            b.setBackgroundDrawable(AppState.getCachedDrawable(getApplicationContext(), R.drawable.selector_bg_botbar_icon));
            b.setImageDrawable(AppState.getCachedDrawable(getApplicationContext(), t.iconResId));
            b.setFocusable(true);
            b.setFocusableInTouchMode(false);
            b.setClickable(true);
            b.setEnabled(true);
            // The placeholder tab's button starts disabled; setCurrentTab re-enables the button at
            // currentTab before it moves on.
            if (j == this.currentTab) {
                b.setEnabled(false);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The icon sits at the bottom of its cell.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            b.setLayoutParams(layoutParams);
            // Each listener keeps its own j, so a click selects exactly that tab.
            b.setOnClickListener(new TabClickListener(this, j));
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Each button is as wide as the screen divided by the tab count; for example, 1080
            // pixels over four tabs gives 270.
            square.addView(b, new LinearLayout.LayoutParams(metrics.widthPixels / this.tabs.size(), LinearLayout.LayoutParams.MATCH_PARENT));
            square.setFocusable(true);
            square.setFocusableInTouchMode(false);
            square.setClickable(true);
            this.tabPane.addView(square);
        }
        // Only the root draws the first screen; an instance running as a child of another group
        // skips it.
        if (!isChild()) {
            setCurrentTab(startItem);
        }
    }

    public final void setCurrentTab(int index) {
        synchronized (lock) {
            TabBarActivity root = resolveRoot(this);
            // The old tab's button is taken before currentTab changes so that its icon can be
            // reset below.
            ImageButton oldButton = (ImageButton) ((RelativeLayout) root.tabPane.getChildAt(root.currentTab)).getChildAt(0);
            boolean sameTab = root.currentTab == index;
            // All work is skipped only when the same tab is chosen, its stack holds just its root,
            // and that tab is 1 or 3; choosing tab 0 or 2 again at its root still redraws it, and
            // choosing any tab deeper in its stack cuts it back.
            if (!sameTab || ((ArrayList) root.tabStacks.get(root.currentTab)).size() != 1 || (root.currentTab != 1 && root.currentTab != 3)) {
                if (!sameTab) {
                    // Leaving a tab restores its selector icon: "en" picks the plain set and any
                    // other language picks the "_fr" set, and tabs past index 3 keep their icon.
                    if (AppState.language.equalsIgnoreCase("en")) {
                        switch (root.currentTab) {
                            case 0:
                                oldButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.selector_btnicon_travel_list));
                                break;
                            case 1:
                                oldButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.selector_btnicon_travel_map));
                                break;
                            case 2:
                                oldButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.selector_btnicon_travel_directions));
                                break;
                            case 3:
                                oldButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.selector_btnicon_travel_more));
                                break;
                        }
                    } else {
                        switch (root.currentTab) {
                            case 0:
                                oldButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.selector_btnicon_travel_list_fr));
                                break;
                            case 1:
                                oldButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.selector_btnicon_travel_map_fr));
                                break;
                            case 2:
                                oldButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.selector_btnicon_travel_directions_fr));
                                break;
                            case 3:
                                oldButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.selector_btnicon_travel_more_fr));
                                break;
                        }
                    }
                }
                // The loop walks down from the top so that each index removal leaves the lower,
                // unvisited entries in place, and it stops at 1 so the root entry survives; it
                // trims the stack of the tab current before the switch.
                root.contentPane.removeAllViews();
                ((ImageButton) ((RelativeLayout) root.tabPane.getChildAt(root.currentTab)).getChildAt(0)).setEnabled(true);
                for (int i = ((ArrayList) root.tabStacks.get(root.currentTab)).size() - 1; i > 0; i--) {
                    root.destroyScreen(((TabItem) ((ArrayList) root.tabStacks.get(root.currentTab)).get(i)).id);
                    ((ArrayList) root.tabStacks.get(root.currentTab)).remove(i);
                }
                root.currentTab = index;
                ImageButton imageButton = (ImageButton) ((RelativeLayout) root.tabPane.getChildAt(root.currentTab)).getChildAt(0);
                // The newly chosen tab gets its pressed icon, with the same language split as
                // above.
                if (!sameTab) {
                    if (AppState.language.equalsIgnoreCase("en")) {
                        switch (index) {
                            case 0:
                                imageButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.btnicon_travel_list_pressed));
                                break;
                            case 1:
                                imageButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.btnicon_travel_map_pressed));
                                break;
                            case 2:
                                imageButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.btnicon_travel_directions_pressed));
                                break;
                            case 3:
                                imageButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.btnicon_travel_more_pressed));
                                break;
                        }
                    } else {
                        switch (index) {
                            case 0:
                                imageButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.btnicon_travel_list_pressed_fr));
                                break;
                            case 1:
                                imageButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.btnicon_travel_map_pressed_fr));
                                break;
                            case 2:
                                imageButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.btnicon_travel_directions_pressed_fr));
                                break;
                            case 3:
                                imageButton.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), R.drawable.btnicon_travel_more_pressed_fr));
                                break;
                        }
                    }
                }
                // Draws the top of the newly current stack through displayScreen, which destroys
                // pending ids first.
                root.refreshScreen();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override // android.app.Activity, android.app.ActivityGroup
    public void onDestroy() {
        super.onDestroy();
        this.contentPane = null;
        this.tabPane = null;
        this.pendingIds = null;
        this.tabs = null;
        this.tabStacks = null;
        System.gc();
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        // Back goes to Home with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK, and the
        // key-down is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent().setClass(this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, evt);
    }

    @Override // android.app.Activity
    public boolean onKeyUp(int keyCode, KeyEvent evt) {
        // Key-up pops the current screen, or finishes the group at a stack's root; a back press
        // whose two events both reach this activity therefore starts Home and then pops.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popScreen();
            return true;
        }
        return super.onKeyUp(keyCode, evt);
    }

    // Destroys the screen and also drops it from LocalActivityManager's internal records via reflection.
    public final boolean destroyScreen(String screenId) {
        LocalActivityManager manager = getLocalActivityManager();
        if (manager == null) {
            return false;
        }
        // Passing false for finish keeps the manager's record of the id, which the code below
        // removes by hand.
        manager.destroyActivity(screenId, false);
        try {
            // A field missing on the running platform makes getDeclaredField throw, so control
            // drops to the catch after destroyActivity has already run.
            Field activitiesField = LocalActivityManager.class.getDeclaredField("mActivities");
            if (activitiesField != null) {
                activitiesField.setAccessible(true);
                Map activities = (Map) activitiesField.get(manager);
                if (activities != null) {
                    activities.remove(screenId);
                }
                Field arrayField = LocalActivityManager.class.getDeclaredField("mActivityArray");
                if (arrayField != null) {
                    arrayField.setAccessible(true);
                    List list = (ArrayList) arrayField.get(manager);
                    if (list != null) {
                        Iterator i = list.iterator();
                        // Only the first record whose id matches is removed, and the loop breaks
                        // right away because calling list.remove during iteration would make a
                        // further next() on this iterator throw.
                        while (true) {
                            if (i.hasNext()) {
                                Object record = i.next();
                                Field idField = record.getClass().getDeclaredField("id");
                                if (idField != null) {
                                    idField.setAccessible(true);
                                    if (screenId.equals(idField.get(record))) {
                                        list.remove(record);
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        return true;
    }

    public void selectTab(int index) {
        TabBarActivity root = resolveRoot(this);
        // Setting currentTab first makes setCurrentTab see the same tab. The icon swap is
        // skipped, and only the stack reset and redraw run.
        root.currentTab = index;
        root.setCurrentTab(index);
    }

    public static TabBarActivity resolveRoot(TabBarActivity tabBarActivity) {
        // One level only: a child returns its direct parent, which must be a TabBarActivity or the
        // cast throws; a top-level instance returns itself.
        if (tabBarActivity.isChild()) {
            return (TabBarActivity) tabBarActivity.getParent();
        }
        return tabBarActivity;
    }
}
