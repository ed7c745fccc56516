/*
 * Single-method callback that is handed an untyped List of items.
 */
package app.renvazo.kia.helpbox;

import java.util.List;

public interface ItemsCallback {

    void onItemsLoaded(List items);
}
