package a.renvazo.kia.service;

import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Groups categories by parent key in AppState.categoriesByParent and records each category's parent in
 * AppState.categoryParents.
 */
public final class CategoryCache {

    /**
     * categoriesByParent is created on first use, but categoryParents must already exist. Adding the same
     * category twice appends it twice, while the first parent recorded for an id is kept.
     */
    public static void addCategory(Category cat, String parent) {
        //store the categories for selection
        if(AppState.categoriesByParent == null){
            AppState.categoriesByParent = new HashMap<String, ArrayList>();
        }
        if(AppState.categoriesByParent.containsKey(parent)){
            ArrayList c = (ArrayList)AppState.categoriesByParent.get(parent);
            c.add(cat);
            AppState.categoriesByParent.put(parent, c);
        }else{
            ArrayList c = new ArrayList();
            c.add(cat);
            AppState.categoriesByParent.put(parent, c);
        }
        //populate the service states with the parent of each category
        if(AppState.categoryParents.containsKey(cat.categoryId) == false){
            AppState.categoryParents.put(cat.categoryId, parent);
        }
    }

    /**
     * Returns the name of the first category whose id matches ignoring case, or "" if none
     * matches. categoriesByParent must already exist, and lists are visited in HashMap order.
     */
    public static String getCategoryName(String id) {
        for (ArrayList catList : (Collection<ArrayList>) AppState.categoriesByParent.values()) {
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
