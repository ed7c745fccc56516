/*
 * Holds one entry of a tab list or tab stack: its screen id, the activity class to start, and an
 * icon resource, which the three-argument constructor sets to -1.
 */
package app.renvazo.kia.tabcontrol;

public final class TabItem {
    final TabBarActivity owner;
    public String id;
    public int iconResId;
    public Class activityClass;

    public TabItem(TabBarActivity activity, String key, int icon, Class forClass) {
        this.owner = activity;
        this.id = key;
        this.iconResId = icon;
        this.activityClass = forClass;
    }

    public TabItem(TabBarActivity activity, String key, Class forClass) {
        this.owner = activity;
        this.id = key;
        this.iconResId = -1;
        this.activityClass = forClass;
    }
}
