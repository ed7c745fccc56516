/*
 * Lists places for the area held in AppState.defaultCriteria, with a search box above the list.
 * onResume binds views and attaches an empty TableAdapter, consumes a place handed over in
 * AppState, shows its name in the search box, registers this activity as the TravelFilterSelector
 * callback, and calls loadDealers. loadDealers shows the loader and starts a LoadTask thread that
 * gets the adapter and the criteria bounds. onItemsLoaded runs loadDealers again, and Back returns
 * to Home and closes this screen.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.tabcontrol.TabBarActivity;
import app.renvazo.kia.helpbox.HelpboxBinder;
import app.renvazo.kia.helpbox.ItemsCallback;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import app.renvazo.kia.net.NetworkUtils;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Preferences;
import a.renvazo.kia.table.TableAdapter;
import a.renvazo.kia.table.TableGroup;
import a.renvazo.kia.service.AppHelper;
import a.renvazo.kia.service.LoadTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBoxE6;

public class TravelList extends TabBarActivity implements ItemsCallback, View.OnClickListener {
	//Loader
	public ProgressDialog progressDialog;

	//Views
	public ListView listView;
	public EditText searchEdit;
	
	//Adapter
	public TableAdapter adapter;

	@Override 
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View newView = LayoutInflater.from(getParent()).inflate(R.layout.travel_list, null);
		setContentView(newView);

		if (!NetworkUtils.isNetworkAvailable(getApplicationContext()))
			showErrorDialog(getString(R.string.TXT_TITLE_ERROR), getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this, getString(R.string.TXT_BTN_DISMISS));
	}

	@Override 
	public void onResume() {
		super.onResume();
		try {
			AppUtils.setAppLocale(this);
			AppState.currentActivity = this;
			// Created here too when no map screen has created it yet.
			if (AppState.defaultCriteria == null) AppState.defaultCriteria = AppState.createDefaultCriteria();
			
			
			// loader
			Activity parent = this.getParent();
			progressDialog = new ProgressDialog(parent);
			// Not cancelable, so the loader stays up until code dismisses it, as onPause and
			// onDestroy do.
			progressDialog.setCancelable(false);
	
			ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));
			
			ImageButton backbtn = (ImageButton) findViewById(R.id.btnBack);
			backbtn.setOnClickListener(new TravelListClickListener(this));
			
			searchEdit = (EditText)findViewById(R.id.editSearch);
			searchEdit.setOnTouchListener(new TravelListTouchListener(this));
	
			if (!NetworkUtils.isNetworkAvailable(getApplicationContext()))
				showErrorDialog(getString(R.string.TXT_TITLE_ERROR), getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this, getString(R.string.TXT_BTN_DISMISS));
			
			// start with an empty list of places
			ArrayList<TableGroup> places = new ArrayList<TableGroup>();
			// Header rows are bound by TextItemBinder and place rows by PlaceItemBinder. The
			// adapter is rebuilt on each resume, so the list starts empty every time.
			adapter = new TableAdapter(this, places);
			adapter.setHeaderListener(new TextItemBinder(this));
			adapter.setTravelListener(new PlaceItemBinder(this));
	
			// attach the adapter to the list
			listView = (ListView) this.findViewById(R.id.listview);
			listView.setAdapter(adapter);
			
			// bind the search box toggle to the list
			LinearLayout searchbar = (LinearLayout) this.findViewById(R.id.searchBox);
			ImageView searchImage = (ImageView) findViewById(R.id.ImageView02);
			ImageView hideView = (ImageView) findViewById(R.id.ImageView01);
			HelpboxBinder.bindToggleWithList(searchbar, searchImage, hideView, listView);
			
			AppUtils.getCategoryIcon(this);
	
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	
		try {
			if (AppState.currentCriteria()!=null) {
				// When a place is waiting, the cached start is set from AppState.pendingCriteria,
				// and the waiting place object itself becomes defaultCriteria.
				AppState.getCachedMapState().fromPoint = AppState.pendingCriteria; 
	
				AppState.defaultCriteria = AppState.currentCriteria();
				
				BoundingBoxE6 bounds = AppState.currentCriteria().getBounds();
				// With bounds present, the place id is set from the same object and the bounds are
				// replaced by a new BoundingBoxE6 built from the same north, east, south and west
				// edges. Without bounds, loadDealers below does nothing.
				if (bounds != null) {
					AppState.defaultCriteria.setPlaceId(AppState.currentCriteria().getPlaceId());
					AppState.defaultCriteria.setBounds(new BoundingBoxE6(bounds.getLatNorthE6(), bounds.getLonEastE6(), bounds.getLatSouthE6(), bounds.getLonWestE6()));
				}
				// Clearing the slot stops a later resume from applying the same place again.
				AppState.setCurrentCriteria(null);
			}
	
			// Fills in the search edit at the top of the list view
			if (AppState.getCachedMapState().fromPoint != null) searchEdit.setText(AppState.defaultCriteria.getDisplayName());
			
			// The selector instance is obtained before the callback is set; after that,
			// onItemsLoaded on this activity triggers a reload.
			TravelFilterSelector.getInstance(this);
			TravelFilterSelector.setCallback(this);
			
			
			loadDealers();
			
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	
		DebugLog.logDebug(getApplicationContext(), "203");
	}

	@Override
	public final void onItemsLoaded(List items) {
		loadDealers();
	}

	public void onClick(View view) {}

	/**
	 * progressDialog is null when onResume stopped before creating it.
	 */
	public void onPause() {
		super.onPause();
		if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
	}

	public void onDestroy() {
		super.onDestroy();
		try {
			// Inside try, so an error while dismissing is only printed before the fields are
			// cleared.
			if (progressDialog.isShowing()) progressDialog.dismiss();
			progressDialog = null;
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		listView = null;
		searchEdit = null;
		adapter = null;
		// A pending AppHelper toast is cancelled so it does not stay on screen after this list is
		// gone.
		if (AppHelper.toast != null) AppHelper.toast.cancel();
		
		System.gc();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens Home with CLEAR_TOP and NEW_TASK and then finishes this screen, instead
			// of returning to the previous screen.
			Intent newIntent = new Intent().setClass(this, Home.class);
			newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(newIntent);		
			this.finish();
			return true;
		} else return super.onKeyDown(keyCode, event);
	}

	//-------------------------
	//---- PRIVATE METHODS ----
	//-------------------------
	final void loadDealers() {
		try {
			// Loading needs criteria, a place id and bounds; if any of them is null, no loader is
			// shown and no thread starts.
			if (AppState.defaultCriteria!=null && AppState.defaultCriteria.getPlaceId()!=null && AppState.defaultCriteria.getBounds()!=null) {
				
				// The loader is shown only when not already visible, so repeated calls from
				// onItemsLoaded do not show it again, but each call still starts a new thread.
				if (!progressDialog.isShowing()) {
					AppUtils.showProgressDialog(progressDialog,getString(R.string.TXT_LBL_LOADING));
				}
				
				// LoadTask receives this activity, the adapter, the bounds as read at this moment
				// and the "D" argument.
				Thread theThread = new Thread(new LoadTask(this, adapter, AppState.defaultCriteria.getBounds(), "D"));
				theThread.start();
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void showErrorDialog(String title, String errorMessage, Activity activity, String buttonsText) {
		try {
			// Built like the dialog on the directions screen, but the Dismiss button uses
			// TravelListDismissListener; any failure is only printed.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	
			TextView errorTextView = new TextView(this);
			errorTextView.setText(errorMessage);
			errorTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			errorTextView.setTextColor(Color.WHITE);
			errorTextView.setTextSize(18);
			errorTextView.setPadding(10, 0, 10, 10);
			builder.setView(errorTextView);
				
			TextView textView = new TextView(this);
			textView.setText(title); //"ERROR"
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(20);
			textView.setPadding(0, 10, 0, 10);
	
			builder.setCustomTitle(textView);
			
			builder.setPositiveButton(buttonsText, new TravelListDismissListener(this)); //"Dismiss"
				
			builder.show();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
