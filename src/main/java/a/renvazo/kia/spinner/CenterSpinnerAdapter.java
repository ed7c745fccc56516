/*
 * Spinner adapters whose closed view uses either a centered header layout or the platform's plain
 * spinner item, while the open list uses the platform drop-down item layout in every constructor.
 */
package a.renvazo.kia.spinner;

import app.renvazo.kia.R;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public final class CenterSpinnerAdapter extends ArrayAdapter {
	public CenterSpinnerAdapter(Context context, Object[] entries) {
		super(context, R.layout.spinner_center_header, entries);		
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
	
	public CenterSpinnerAdapter(Context context, List objects) {
		super(context, android.R.layout.simple_spinner_item, objects);		
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
	
	/**
	 * allowAll is never read; passing it only selects this overload, which pairs a List with the
	 * centered header layout instead of the plain item layout.
	 */
	public CenterSpinnerAdapter(Context context, List objects, byte allowAll) {
		super(context, R.layout.spinner_center_header, objects);		
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
