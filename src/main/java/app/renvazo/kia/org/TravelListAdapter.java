/*
 * Shows an array of items in a list, inflating the travel-list cell layout for each row and
 * letting a TableCellListener fill it in.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.R;

import a.renvazo.kia.table.TableCellListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TravelListAdapter extends ArrayAdapter {

    public LayoutInflater inflater;
    public int layoutResId;
    public TableCellListener listener;
    public List items = new ArrayList();

    public TravelListAdapter(Context context, Object[] strings) {
        super(context, 0);
        for (Object add : strings) {
            add(add);
        }
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.layoutResId = R.layout.table_cell_travel_list;
    }

    public final void setListener(TableCellListener listener) {
        this.listener = listener;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Object item = getItem(i);
        // A new view is inflated on every call and the recycled view argument is not used, so each
        // row starts from the bare layout.
        View inflate = this.inflater.inflate(this.layoutResId, (ViewGroup) null);
        if (this.listener != null) {
            // Without a listener the row is returned unfilled; each cell gets a non-header
            // CellInfo holding its position and the adapter count.
            this.listener.bindCell(inflate, item, new CellInfo(false, i, getCount(), item));
        }
        return inflate;
    }
}
