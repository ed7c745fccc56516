/*
 * Click handler for the menu button that builds a MenuDialog, positions its window and shows it
 * with the activity as owner. The x offset is AppState.screenWidth minus the width of a freshly
 * inflated menu layout, and the y offset is the tapped view's measured height.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

final class MenuOpenListener
        implements View.OnClickListener {
    MenuOpenListener(Activity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        MenuDialog localMenuDialog = new MenuDialog(this.activity);
        View localView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.menu, null);
        localView.getWidth();
        localMenuDialog.getWindow().getAttributes().x = (AppState.screenWidth - localView.getWidth());
        new StringBuilder("view measured height: ").append(paramView.getMeasuredHeight()).toString();
        // A tapped button measured at 72 px tall places the dialog 72 px down.
        localMenuDialog.getWindow().getAttributes().y = paramView.getMeasuredHeight();
        localMenuDialog.getWindow().getAttributes().gravity = 48;
        // A touch outside the dialog cancels it.
        localMenuDialog.setCanceledOnTouchOutside(true);
        localMenuDialog.setOwnerActivity(this.activity);
        localMenuDialog.show();
    }

    private final Activity activity;

}
