package a.renvazo.kia.service;

import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Groups categories by parent key in AppState.featureFlags and records each category's parent in
 * AppState.serviceStates.
 */
public final class CategoryCache {

    /**
     * featureFlags is created on first use, but serviceStates must already exist. Adding the same
     * category twice appends it twice, while the first parent recorded for an id is kept.
     */
    public static void addCategory(Category cat, String parent) {
        //store the categories for selection
        if(AppState.featureFlags == null){
            AppState.featureFlags = new HashMap<String, ArrayList>();
        }
        if(AppState.featureFlags.containsKey(parent)){
            ArrayList c = (ArrayList)AppState.featureFlags.get(parent);
            c.add(cat);
            AppState.featureFlags.put(parent, c);
        }else{
            ArrayList c = new ArrayList();
            c.add(cat);
            AppState.featureFlags.put(parent, c);
        }
        //populate the service states with the parent of each category
        if(AppState.serviceStates.containsKey(cat.categoryId) == false){
            AppState.serviceStates.put(cat.categoryId, parent);
        }
    }

    /**
     * Returns the name of the first category whose id matches ignoring case, or "" if none
     * matches. featureFlags must already exist, and lists are visited in HashMap order.
     */
    public static String getCategoryName(String id) {
        for (ArrayList catList : (Collection<ArrayList>) AppState.featureFlags.values()) {
            for (Iterator iterator = catList.iterator(); iterator.hasNext(); ) {
                Category cat = (Category) iterator.next();
                if (cat.categoryId.equalsIgnoreCase(id)) {
                    return cat.categoryName;
                }
            }
        }
        return "";
    }

}
