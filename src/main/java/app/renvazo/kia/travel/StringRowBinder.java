/*
 * Binds a plain string row in the search list's table. A null item hides the whole cell; otherwise
 * the text view shows the string in white.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.CellInfo;
import a.renvazo.kia.table.TableCellListener;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

final class StringRowBinder implements TableCellListener {

    StringRowBinder(TravelSearchList list) {
        this.list = list;
    }

    @Override
    public final void bindCell(View cellView, Object item, CellInfo cellInfo) {
        String rowItem = (String) item;
        if (rowItem == null) {
            // GONE also removes the cell from layout, and no branch here makes it visible again
            // for a later non-null string.
            cellView.setVisibility(View.GONE);
        } else {
            TextView textMainInfo = (TextView) cellView.findViewById(R.id.text);
            if (textMainInfo != null) {
                textMainInfo.setText(rowItem);
                textMainInfo.setTextColor(Color.WHITE);
            }
        }
    }

    final TravelSearchList list;

}
