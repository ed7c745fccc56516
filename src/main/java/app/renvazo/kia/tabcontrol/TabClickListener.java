/*
 * Click handler for one tab button: it marks the clicked view selected and forwards its fixed tab
 * index to selectTab on the activity given at construction.
 */
package app.renvazo.kia.tabcontrol;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TabBarActivity tabBar;
    private final int index;

    TabClickListener(TabBarActivity tabBar, int tabIndex) {
        this.tabBar = tabBar;
        this.index = tabIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.setSelected(true);
        this.tabBar.selectTab(this.index);
    }
}
