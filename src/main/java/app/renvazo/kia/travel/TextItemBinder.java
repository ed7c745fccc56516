/*
 * Binds a string to a list row. Non-empty text is shown in white in the row's text view, and a
 * null or empty string hides both the row and its text view.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.renvazo.kia.org.CellInfo;
import a.renvazo.kia.table.TableCellListener;

final class TextItemBinder implements TableCellListener {
    final TravelList list;

    TextItemBinder(TravelList list) {
        this.list = list;
    }

    @Override
    public final void bindCell(View view, Object obj, CellInfo info) {
        String text = (String) obj;
        TextView labelView = (TextView) view.findViewById(R.id.text);
        if(text!=null && !text.equals("")){
        // When there is text but no text view is found, the row is left unchanged.
        if (labelView != null) {
            labelView.setText(text);
            labelView.setTextColor(Color.WHITE);
        }
        }else {
        	view.setVisibility(View.GONE);
        	labelView.setVisibility(View.GONE);
        }
    }
}
