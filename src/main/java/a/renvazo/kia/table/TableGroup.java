/*
 * A list of one group's items that also carries a header object, fixed at construction, which
 * TableAdapter shows as a separate row above the items.
 */
package a.renvazo.kia.table;

import java.util.ArrayList;
import java.util.List;

public final class TableGroup extends ArrayList {
	   
	@SuppressWarnings("unchecked")
	public TableGroup(Object h) {
		super();
		header = h;
	}

	@SuppressWarnings("unchecked")
	public TableGroup(Object h, List items) {
		super();
		
		header = h;
		
		for (Object o : items) {
			add(o);
		}
	}
	
	/**
	 * Holds Header Class
	 */
	private Object header;
	
	public final Object getHeader() {
		return header;
	}
    	
	
	
}
