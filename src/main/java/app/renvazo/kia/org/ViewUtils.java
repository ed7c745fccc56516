/*
 * Static helpers that attach the menu and back handlers to an activity's buttons and give two
 * buttons a shared width.
 */
package app.renvazo.kia.org;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public final class ViewUtils {
    public static void bindMenuButton(Activity activity, ImageButton menuButton) {
        menuButton.setOnClickListener(new MenuOpenListener(activity));
    }

    public static void matchButtonWidths(Button paramButton1, Button paramButton2) {
        // Each text is measured with an extra "A" as margin, and the wider measurement plus each
        // button's own padding sets both widths. Measurements of 80 and 120 with padding 20 each
        // give 140 for both; equal measurements change nothing.
        int i = (int) paramButton1.getPaint().measureText("A" + paramButton1.getText());
        int j = (int) paramButton2.getPaint().measureText("A" + paramButton2.getText());
        int k = paramButton1.getPaddingLeft() + paramButton1.getPaddingRight();
        int m = paramButton2.getPaddingLeft() + paramButton2.getPaddingRight();
        if (i < j) {
            paramButton1.setWidth(k + j);
            paramButton2.setWidth(j + m);
        } else if (i > j) {
            paramButton1.setWidth(k + i);
            paramButton2.setWidth(i + m);
        }
    }

    public static void bindBackButton(Activity activity, View backButton) {
        backButton.setOnClickListener(new HomeReturnListener(activity));
    }
}
