/*
 * Starts a search when the enter key comes from the search field. It first hides the soft
 * keyboard, then calls TravelSearchList.startSearch.
 */
package app.renvazo.kia.travel;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchSubmitListener implements TextView.OnEditorActionListener {

    SearchSubmitListener(TravelSearchList list) {
        this.list = list;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Actions that arrive without a key event, such as an IME action button, fail this check
        // and do nothing.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) list.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(list.searchEditText.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            TravelSearchList.startSearch(list);
        }
        // Returning false lets the field's default handling of the action run as well.
        return false;
    }

    final TravelSearchList list;

}
