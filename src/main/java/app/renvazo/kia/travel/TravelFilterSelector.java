/*
 * Filter selector with one shared instance. It holds FilterItems keyed by view tag, in insertion
 * order. Tapping a registered view flips that item's selected flag and swaps the view to its on or
 * off image. Each flip collects the tags of selected items that have views, passes the list to
 * AppState.itemsCallback if one is set, and shows a toast. The callback lives in AppState, so each
 * getInstance or setCallback call replaces it for every user.
 */
package app.renvazo.kia.travel;

import android.view.View;
import android.widget.ImageView;

import app.renvazo.kia.helpbox.HelpboxClickListener;
import app.renvazo.kia.helpbox.ItemsCallback;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.FilterItem;
import a.renvazo.kia.service.AppHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TravelFilterSelector implements HelpboxClickListener
{
    /**
     * Public and static, so other code can read or reset it. getInstance fills it on first use.
     */
    public static TravelFilterSelector instance = null;
    final LinkedHashMap items;

    private TravelFilterSelector(ItemsCallback itemscallback)
    {
        items = new LinkedHashMap();
        AppState.itemsCallback = itemscallback;
    }

    /**
     * Creates the instance on the first call, whose constructor stores the callback. Later calls
     * keep the same instance and its items, and only replace the callback.
     */
    public static TravelFilterSelector getInstance(ItemsCallback itemscallback)
    {
        if(instance != null)
        {
            AppState.itemsCallback = itemscallback;
        } else
        {
            instance = new TravelFilterSelector(itemscallback);
        }
        return instance;
    }

    public static void setCallback(ItemsCallback itemscallback)
    {
        AppState.itemsCallback = itemscallback;
    }

    private List collectSelectedTags()
    {
        List list = new ArrayList();
        // The list follows the map's insertion order. Selected items with no view are skipped,
        // since their tag comes from the view.
        for(Map.Entry entry : (Set<Map.Entry>)items.entrySet())
        {
            if(((FilterItem)entry.getValue()).selected && ((FilterItem)entry.getValue()).view != null)
                list.add((String)((FilterItem)entry.getValue()).view.getTag());
        }
        return list;
    }

    public final String getSelectedTagsString()
    {
        List list = collectSelectedTags();
        String s = "";
        // Tags are joined with |: tags a, b and c give "a|b|c", a single tag gives itself, and no
        // selection gives an empty string.
        for(int i = 0; i < list.size(); i++)
        {
            if(i != 0)
                s = (new StringBuilder(String.valueOf(s))).append("|").toString();
            s = (new StringBuilder(String.valueOf(s))).append((String)list.get(i)).toString();
        }

        return s;
    }

    @Override
    public final void onClick(View view)
    {
        // A view whose tag has no item is ignored: no flip, no callback and no toast.
        if(items.get(view.getTag()) != null)
        {
            if(((FilterItem)items.get(view.getTag())).selected)
            {
                ((FilterItem)items.get(view.getTag())).selected = false;
                ((ImageView)view).setImageDrawable(((FilterItem)items.get(view.getTag())).offImage);
            } else
            {
                ((FilterItem)items.get(view.getTag())).selected = true;
                ((ImageView)view).setImageDrawable(((FilterItem)items.get(view.getTag())).onImage);
            }
            // The list is rebuilt after the flip, so it already includes or omits the tapped item.
            List list = collectSelectedTags();
            if(AppState.itemsCallback != null)
                AppState.itemsCallback.onItemsLoaded(list);
            AppHelper.showToast(items, view);
        }
    }
}
