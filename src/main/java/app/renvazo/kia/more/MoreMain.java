/*
 * Builds the "More" screen as three rounded groups of tappable rows, each row opening another
 * activity. applyLocale inflates the layout, fills three lists of label-and-class pairs, and hands
 * each pair with its position to createMenuCell. That method picks a background for the row's
 * place in its group, hides separators where needed and attaches an ActivityLaunchClickListener
 * for the class. Labels are read from string resources when the rows are built, so rebuilding
 * picks up the current language. The back key simply finishes the activity.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.TermsAndConditions;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.NamedClassRef;
import app.renvazo.kia.org.ViewUtils;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MoreMain extends ParentActivity
{
	// *
	// * LIFE CYCLE
	// *
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
	} // END public void onCreate( Bundle savedInstanceState )
	
	
	@Override
	public final void applyLocale()
	{
		// setContentView replaces any earlier content, so calling this again starts from empty
		// layouts and the rows below are not added twice.
		setContentView( R.layout.more_main );
		
		// make into menu view
		ViewUtils.bindBackButton( this, ( View )( ImageButton )findViewById( R.id.btnBack ) );
		ViewUtils.bindMenuButton( this, ( ImageButton )findViewById( R.id.btnMenu ) );
		
		//add elements to the list
		List< NamedClassRef > listData1 = new ArrayList< NamedClassRef >();
		// The first list feeds R.id.listProfile, the second R.id.listHelp and the third
		// R.id.listInfo, and list order is row order on screen.
		List< NamedClassRef > listData2 = new ArrayList< NamedClassRef >();
		List< NamedClassRef > listData3 = new ArrayList< NamedClassRef >();
		
		// VEHICLE INFO
		NamedClassRef VehicleInfo = new NamedClassRef( getString( R.string.TXT_LBL_VEHICLE_INFO ), MoreVehicleInformation.class );
		listData1.add( VehicleInfo );
		
		// MAP SETTINGS
		NamedClassRef GenInfo = new NamedClassRef( getString( R.string.TXT_LBL_MAP_SETTINGS ), GeneralSettings.class );
		listData2.add( GenInfo );
		
		// LANGUAGE SETTINGS
		NamedClassRef Language = new NamedClassRef( getString( R.string.TXT_LBL_LANGUAGE_SETTINGS ), ChangeLanguage.class );
		listData2.add( Language );

		// FAQs
		NamedClassRef FAQs = new NamedClassRef( getString( R.string.TXT_LBL_FAQS ), FAQ.class );
		listData2.add( FAQs );
		
		// FEEDBACK
		NamedClassRef SendFeedback = new NamedClassRef( getString( R.string.TXT_LBL_SEND_US_FEEDBACK ), Feedback.class );
		listData2.add( SendFeedback );
		
		// TERMS & CONDITIONS
		NamedClassRef TC = new NamedClassRef( getString( R.string.TXT_LBL_TERMS_CONDITION ), TermsAndConditions.class );
		listData3.add( TC );
		
		// ABOUT THIS APP
		NamedClassRef AboutApp = new NamedClassRef( getString( R.string.TXT_LBL_ABOUT_THIS_APP ), AboutApp.class );
		listData3.add( AboutApp );
		
		final LinearLayout l1 = ( LinearLayout )findViewById( R.id.listProfile );
		final LinearLayout l2 = ( LinearLayout )findViewById( R.id.listHelp );
		final LinearLayout l3 = ( LinearLayout )findViewById( R.id.listInfo );
		
		
		
		// Marks the final row of the group being built; createMenuCell uses it for the bottom
		// corners and the separator.
		boolean isLastItem = false;
		
		
		
		for ( int i = 0; i < listData1.size(); i++ )
		{
			if ( i == ( listData1.size() - 1 ) ) isLastItem = true;
			
			
			l1.addView( this.createMenuCell( i, listData1.get( i ).name, isLastItem, listData1.get( i ).type ) );
		} // END for ( int i = 0; i < listData1.size(); i++ )
		
		// Reset before each group: the previous loop leaves it true, and every row of the next
		// group would otherwise count as the last.
		isLastItem = false;
		
		
		
		for ( int i = 0; i < listData2.size(); i++ )
		{
			if ( i == ( listData2.size() - 1 ) ) isLastItem = true;
			
			l2.addView( this.createMenuCell( i, listData2.get( i ).name, isLastItem, listData2.get( i ).type ) );
		}
		
		
	
		isLastItem = false;
	
		
		
		for ( int i = 0; i < listData3.size(); i++ )
		{
			if ( i == ( listData3.size() - 1 ) ) isLastItem = true;
			
			l3.addView( this.createMenuCell( i, listData3.get( i ).name, isLastItem, listData3.get( i ).type ) );
		} // END for ( int i = 0; i < listData3.size(); i++ )
		
		DebugLog.logDebug( getApplicationContext(), "500" );
		
	} // END public final void applyLocale()
	
	
	
	// *
	// * METHODS
	// *
	
	private LinearLayout createMenuCell( int index, String strText, boolean isLastItem, Class classIntent )
	{
		// add the base cell
		LinearLayout listCell = ( LinearLayout )this.getLayoutInflater().inflate( R.layout.table_cell_basic_divider, null );
		// The background below is chosen by position. In the four-row middle group, index 0 gets
		// bg_round_first, 1 and 2 the plain list background, and 3 bg_round_last. The one-row
		// first group is both first and last and gets bg_round.
		listCell.setFocusable( true );
		
		// select resource
		if ( index == 0 && isLastItem ) listCell.setBackgroundResource( R.drawable.bg_round );
		else if ( index == 0 ) listCell.setBackgroundResource( R.drawable.bg_round_first );
		else if ( isLastItem ) listCell.setBackgroundResource( R.drawable.bg_round_last );
		else listCell.setBackgroundResource( R.drawable.bg_travel_directions_list_1 );
				
		// bind the click listener
		listCell.setOnClickListener( new ActivityLaunchClickListener( this, classIntent ) );
		
		// set the text
		TextView lblText = ( TextView )listCell.findViewById( R.id.text );
		// Text is set only when the inflated cell has a view with id text; without it the row
		// still shows and still opens its activity.
		if ( lblText != null )
		{
			lblText.setText( strText );
			
			lblText.setTextColor( listCell.getContext().getResources().getColor( R.color.black ) );
		}
		
		// update the separator bar
		if ( AppConfig.schemaVersion == 2 )
		{
			// With schemaVersion 2 every row's separator is hidden; otherwise only the last row's
			// is, so no line sits under a group's bottom edge.
			listCell.findViewById( R.id.table_seperator ).setVisibility( View.GONE );
		}
		else
		{
			final View separatorBar = listCell.findViewById( R.id.table_seperator );
			if ( isLastItem ) separatorBar.setVisibility( View.GONE );
		}
		
		return listCell;
	} // END private LinearLayout createMenuCell( int index, String strText, boolean isLastItem, Class classIntent )
	
	
	/**
	 * Back finishes this screen and consumes the key; other keys go to the parent's handling.
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// for Back button
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			finish();
			
			return true;
		}
		
		return super.onKeyDown( keyCode, event );
	} // END public boolean onKeyDown( int keyCode, KeyEvent event )
	
	
	@Override
	public void onRestart()
	{
		super.onRestart();
		
	} // END public void onRestart()
	
} // END public class MoreMain extends ParentActivity
