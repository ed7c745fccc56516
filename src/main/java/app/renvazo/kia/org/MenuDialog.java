/*
 * Menu dialog that wires each button in the menu layout to a click handler. Most buttons open one
 * activity through ActivityLaunchListener, while the close, roadside and dealer buttons get their
 * own handlers. MenuOpenListener creates, positions and shows the dialog, and each handler keeps
 * the dialog so it can reach its context and dismiss it.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.CoverageSummary;
import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.VisitWebsite;
import app.renvazo.kia.more.AboutApp;
import app.renvazo.kia.more.FAQ;
import app.renvazo.kia.more.Feedback;
import app.renvazo.kia.more.MoreVehicleInformation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

public final class MenuDialog extends Dialog
        implements View.OnTouchListener {
    /**
     * Applies the MenuDialogTheme style at construction; the window position is set later by
     * MenuOpenListener.
     */
    public MenuDialog(Context paramContext) {
        super(paramContext, R.style.MenuDialogTheme);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // It must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Views are looked up only after the layout is set. If a button id is missing from
        // R.layout.menu, findViewById returns null and the setOnClickListener call throws.
        setContentView(R.layout.menu);
        ((ImageButton) findViewById(R.id.close)).setOnClickListener(new DismissClickListener(this));
        ((Button) findViewById(R.id.btnHome)).setOnClickListener(new ActivityLaunchListener(this, Home.class));
        ((Button) findViewById(R.id.btnRoadside)).setOnClickListener(new RoadsideClickListener(this));
        ((Button) findViewById(R.id.btnFindADealer)).setOnClickListener(new FindDealerClickListener(this));
        ((Button) findViewById(R.id.btnVisitKiaWebsite)).setOnClickListener(new ActivityLaunchListener(this, VisitWebsite.class));
        ((Button) findViewById(R.id.btnSummaryCoverage)).setOnClickListener(new ActivityLaunchListener(this, CoverageSummary.class));
        ((Button) findViewById(R.id.btnVehicleInformation)).setOnClickListener(new ActivityLaunchListener(this, MoreVehicleInformation.class));
        ((Button) findViewById(R.id.btnFAQ)).setOnClickListener(new ActivityLaunchListener(this, FAQ.class));
        ((Button) findViewById(R.id.btnSubmitFeedback)).setOnClickListener(new ActivityLaunchListener(this, Feedback.class));
        ((Button) findViewById(R.id.btnAboutThisApp)).setOnClickListener(new ActivityLaunchListener(this, AboutApp.class));
    }

    /**
     * Returns false so touches are never consumed; nothing in this class registers the dialog as a
     * touch listener.
     */
    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        return false;
    }
}
