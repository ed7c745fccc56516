/*
 * Callback that TableAdapter uses to fill each inflated header or item row with its object and
 * position info.
 */
package a.renvazo.kia.table;

import app.renvazo.kia.org.CellInfo;

import android.view.View;

public interface TableCellListener {

	public abstract void bindCell(View v, Object item, CellInfo cell);	
	
}
