package a.renvazo.kia.route;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One filter toggle: its code, its button and the images for its two states, and whether it is
 * selected.
 */
public final class FilterItem {

    public String code = "";
    public View view;
    public Drawable icon;
    public Drawable onImage;
    public Drawable offImage;
    public boolean selected = false;
}
