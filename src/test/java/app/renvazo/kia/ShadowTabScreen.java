package app.renvazo.kia;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host fix: Robolectric answers getParent() from its shadow's own field, which LocalActivityManager
 * never sets, so a travel screen embedded in the tabs' ActivityGroup saw no parent while isChild()
 * was true. Here getParent() gives the parent the screen was attached to. (Every travel screen is
 * itself an ActivityGroup.)
 */
@Implements(ActivityGroup.class)
public class ShadowTabScreen extends ShadowActivityGroup {

    @RealObject
    private ActivityGroup realGroup;

    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(realGroup, "mParent");
    }
}
