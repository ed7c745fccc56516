/*
 * Flattens a list of groups into the rows of a single list, giving each group one header row
 * followed by one row per item. getCount adds one row per group plus every item. getView walks the
 * groups to map a position back to a header or an item, wraps it in a CellInfo, inflates the
 * header or travel layout, and passes both to the matching listener to fill. The superclass array
 * is created empty, so all data lives in groups. addGroup and addItem must be called in order,
 * because items go to the group added last.
 */
package a.renvazo.kia.table;

import app.renvazo.kia.R;

import app.renvazo.kia.org.CellInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class TableAdapter extends ArrayAdapter {
	
	public TableCellListener headerListener;
	public TableCellListener travelListener;
	
	public final void setHeaderListener(final TableCellListener l) {
		headerListener = l;
	}
	
	public final void setTravelListener(final TableCellListener l) {
		travelListener = l;
	}

	public ArrayList groups;
	public LayoutInflater inflater;
	public int headerLayout;
	public int travelLayout;
	
	public TableAdapter(Context context, ArrayList<TableGroup> groups) {
		super(context, 0);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groups = groups;
		headerLayout = R.layout.table_cell_header;
		travelLayout = R.layout.table_cell_travel_list;
	}
	
	/**
	 * Empties each group and then the group list itself, then redraws the rows. The list is held
	 * by reference, so the list passed to the constructor or to setGroups is emptied too.
	 */
	@Override
	public final void clear() {
		for (TableGroup g : (ArrayList<TableGroup>) groups) {
			g.clear();
		}
		groups.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)	{		
		
		// c counts rows while walking; e.g. groups with 2 and 1 items map 0 to header A, 1 and 2
		// to A's items, 3 to header B and 4 to B's item.
		int c = 0;
		CellInfo cell = null;
		
		for (int i = 0; i < groups.size(); i++) {			
			
			boolean found = false;
			
			if (c == position) {
				// For a header, the index and count are its group's place among all groups; for an
				// item below, they are its index within its group and that group's size.
				cell = new CellInfo(true, i, groups.size(), ((TableGroup) groups.get(i)).getHeader());
				break;
			} else {
				c++;
			}
			
			for (int  j = 0; j < ((TableGroup) groups.get(i)).size(); j++) {
				if (c == position) {
					cell = new CellInfo(false, j, ((TableGroup) groups.get(i)).size(), ((TableGroup) groups.get(i)).get(j));
					found = true;
					break;
				} else {
					c++;
				}				
			}
			
			if (found) {
				break;
			}
		}
		
		// position must be below getCount(), or no cell is found and cell is still null here; a
		// new view is inflated for every row and convertView is never reused.
		View v = null;
		
		if (cell.isHeader()) {
			
			v = inflater.inflate(headerLayout, null);
			
			// With no listener set, the inflated layout is returned unfilled.
			if (headerListener != null) {
				headerListener.bindCell(v, cell.getItem(), cell);
			}			
			
		} else {
			
			v = inflater.inflate(travelLayout, null);			
			
			if (travelListener != null) {
				travelListener.bindCell(v, cell.getItem(), cell);
			}
						
		}	

		return v;
	}
	
	@Override
	public final int getCount() {
		
		// A null list counts as 0 rows; e.g. groups of 2 and 1 items give 2+1+1+1 = 5.
		int s = 0;
		
		if (groups != null) {
			for (TableGroup obj : (ArrayList<TableGroup>) groups) {
				s += obj.size();
				s++;
			}
		}
		return s;
	}
	
	public final void addGroup(Object head) {
		
		if (groups != null) {			
			groups.add(new TableGroup(head));			
		}
	}
	
	/**
	 * Items go into the most recently added group; with no groups the item is dropped silently.
	 */
	public final void addItem(Object item) {
		
		if (groups != null && groups.size() != 0) {			
			((TableGroup) groups.get(groups.size() - 1)).add(item);			
		}
	}
	
	/**
	 * The new list is held by reference and the old one is not cleared.
	 */
	public final void setGroups(ArrayList<TableGroup> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}
	
}
