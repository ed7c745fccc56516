package app.renvazo.kia;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host fix: Robolectric's ShadowActivity answers getParent() from its own field, which
 * LocalActivityManager (the travel tabs' ActivityGroup) never sets, so an embedded screen saw no
 * parent while isChild() was true. Here getParent() gives the parent the activity was attached to.
 * Every embedded screen is a TabBarActivity, an ActivityGroup, so this shadows ActivityGroup (a
 * shadow of Activity itself can't be cast from ActivityGroup's shadow).
 */
@Implements(ActivityGroup.class)
public class ShadowChildActivity extends ShadowActivityGroup {

    @RealObject
    private ActivityGroup realActivity;

    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
    }
}
