/*
 * Trip-planning screen in which the user picks a from place and a to place, both held in
 * AppState's cached map state. onResume binds every button to a listener that takes this activity.
 * A second step applies the place picked on the search screen to the leg named by
 * AppState.getRouteMode() and then clears that pick. Last it refreshes the Save/Delete buttons and
 * the address labels. updateTripButtons and updateAddressLabels read only the shared state, so
 * listeners can call them again after changing it. The two dialog helpers build the same centred
 * white title and body; they differ only in their buttons.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Place;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.service.AppHelper;
import app.renvazo.kia.tabcontrol.TabBarActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TravelRouteNewTrip extends TabBarActivity {

	public TextView fromTitleView;
	public TextView fromDetailsView;
	public TextView toTitleView;
	public TextView toDetailsView;
	/**
	 * Recreated on each resume against the parent activity, as this screen is hosted inside a tab
	 * group.
	 */
	public ProgressDialog progressDialog;

	private Button getRouteButton;

	Button btnSaveTrip;
	Button btnDeleteTrip;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		LayoutInflater inflater = LayoutInflater.from(getParent());

		View view = inflater.inflate(R.layout.travel_new_trip, null);

		setContentView(view);

	}

	/**
	 * Holds the result of AppHelper.findRouteIndex for the current from/to pair; -1 means the pair
	 * was not found among saved routes. It is only updated while both points are set, so it keeps
	 * its last value otherwise.
	 */
	int routeIndex = -1;

	public final void updateTripButtons() {
		// Three outcomes: both points set and found gives Save disabled and Delete visible; both
		// set and not found gives Save enabled and Delete gone; either point missing gives Save
		// disabled and Delete gone. The buttons must already be bound by onResume, because any
		// exception is swallowed and leaves them unchanged.
		try {
			if (AppState.getCachedMapState().fromPoint != null
					&& AppState.getCachedMapState().toPoint != null) {

				routeIndex = AppHelper.findRouteIndex(AppState
						.getCachedMapState());

				if (routeIndex != -1) {

					btnSaveTrip.setEnabled(false);
					btnDeleteTrip.setVisibility(View.VISIBLE);

				} else {
					btnSaveTrip.setEnabled(true);
					btnDeleteTrip.setVisibility(View.GONE);
				}

			} else {
				btnSaveTrip.setEnabled(false);
				btnDeleteTrip.setVisibility(View.GONE);

			}
		} catch (Exception ex) {


		}

	}

	@Override
	public void onResume() {
		super.onResume();

		try {

			AppUtils.setAppLocale(this);

			AppState.currentActivity = this;

			// A new dialog is created on every resume and is built on the parent rather than this
			// activity.
			progressDialog = new ProgressDialog(this.getParent());

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard using the parent window's token, since the visible window
			// belongs to the host.
			imm.hideSoftInputFromWindow(getParent().getWindow().getDecorView().getWindowToken(), 0);

			ImageButton buttonMenu = (ImageButton) findViewById(R.id.btnMenu);

			ViewUtils.bindMenuButton(this, buttonMenu);

			ImageButton buttonBack = (ImageButton) findViewById(R.id.btnBack);

			buttonBack.setImageDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.btn_back));

			buttonBack.setOnClickListener(new NewTripRefreshClickListener(this));

			fromTitleView = (TextView) findViewById(R.id.txtFromTitle);
			fromDetailsView = (TextView) findViewById(R.id.txtFromDetails);

			toTitleView = (TextView) findViewById(R.id.txtToTitle);
			toDetailsView = (TextView) findViewById(R.id.txtToDetails);

			LinearLayout fromLayout = (LinearLayout) findViewById(R.id.linearLayoutFrom);

			fromLayout.setOnClickListener(new FromSearchClickListener(this));

			LinearLayout toLayout = (LinearLayout) findViewById(R.id.linearLayoutTo);

			toLayout.setOnClickListener(new ToSearchClickListener(this));

			Button myTripButton = (Button) findViewById(R.id.btnMyTrip);

			myTripButton.setText(getString(R.string.TXT_BTN_MY_TRIPS));
			myTripButton.setOnClickListener(new MyTripClickListener(this));

			Button clearTripButton = (Button) findViewById(R.id.btnClearTrip);

			clearTripButton
					.setText(getString(R.string.TXT_BTN_CLEAR_TRIP));
			clearTripButton.setOnClickListener(new ClearTripClickListener(this));

			Button calculateButton = (Button) findViewById(R.id.btnReverseTrip);

			calculateButton.setText(getString(R.string.TXT_BTN_REVERSE_TRIP));
			calculateButton.setOnClickListener(new CalculateRouteClickListener(this));

			getRouteButton = (Button) findViewById(R.id.btnGetRoute);

			getRouteButton.setText(getString(R.string.TXT_BTN_GET_ROUTE));
			getRouteButton.setOnClickListener(new ValidateRouteClickListener(this));

			btnSaveTrip = (Button) findViewById(R.id.btnSaveTrip);
			btnSaveTrip.setText(getString(R.string.TXT_BTN_SAVE_TRIP));
			btnSaveTrip.setOnClickListener(new AddTripClickListener(this));

			btnDeleteTrip = (Button) findViewById(R.id.btnDeleteTrip);

			btnDeleteTrip
					.setText(getString(R.string.TXT_BTN_DELETE_TRIP));

			btnDeleteTrip.setOnClickListener(new DeleteTripClickListener(this));

			// This first call runs before the pending search pick is applied; the second try block
			// calls it again once the state is current.
			updateTripButtons();

			AppUtils.getCategoryIcon(this);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// This block has its own try, so a failure while wiring the views does not stop the picked
		// place from being applied and the labels refreshed.
		try {

			// apply the place picked on the search screen to the current leg

			if (AppState.currentCriteria() != null) {

				Place item = AppState.currentCriteria();

				if (item != null) {

					// A mode other than "FROM" or "TO" assigns the pick to neither leg, but the
					// pick is still cleared below.
					if (AppState.getRouteMode().equals("FROM")) {

						AppState.getCachedMapState().fromPoint = item;

					} else if (AppState.getRouteMode().equals("TO")) {

						AppState.getCachedMapState().toPoint = item;

					}

					// Clearing the pick stops the same place from being applied again on the next
					// resume.
					AppState.setCurrentCriteria(null);

				}

			}

			// updateTripButtons below re-checks this and disables Save again when the pair is already
			// saved.
			if (AppState.getCachedMapState().fromPoint != null
					&& AppState.getCachedMapState().toPoint != null)

			{

				btnSaveTrip.setEnabled(true);

			}

			updateTripButtons();

			// Labels are refreshed after the pick is applied, so they show the leg just chosen.
			updateAddressLabels();

			System.gc();

		} catch (Exception ex) {

			ex.printStackTrace();

		}

		DebugLog.logDebug(this.getApplicationContext(), "205");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		fromTitleView = null;
		fromDetailsView = null;
		toTitleView = null;
		toDetailsView = null;

		System.gc();
	}

	public final void updateAddressLabels() {
		try {
			// A point that is not set shows the TXT_STR_ADDRESS_CITY_PROVINCE hint as its title
			// and empty details; each leg is handled on its own.
			if (AppState.getCachedMapState().fromPoint != null) {
				fromTitleView.setText(AppState.getCachedMapState().fromPoint
						.getDisplayName());
				fromDetailsView
						.setText(AppState.getCachedMapState().fromPoint
								.getDetails());
			} else {
				fromTitleView
						.setText(getString(R.string.TXT_STR_ADDRESS_CITY_PROVINCE));
				fromDetailsView.setText("");
			}

			if (AppState.getCachedMapState().toPoint != null) {
				toTitleView.setText(AppState.getCachedMapState().toPoint
						.getDisplayName());
				toDetailsView.setText(AppState.getCachedMapState().toPoint
						.getDetails());
			} else {
				toTitleView
						.setText(getString(R.string.TXT_STR_ADDRESS_CITY_PROVINCE));
				toDetailsView.setText("");
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			popScreen();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	/**
	 * titleText becomes the centred title and msg the body. Cancel sits in the positive slot and
	 * Continue in the negative one, which runs ResetTripDialogListener.
	 */
	public final void showConfirmDialog(String titleText, String msg,
			final Activity activity) {

		try {

			// The builder takes the given activity as context, while the text views use this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			// The body and title TextViews use this activity as their context, not the one passed
			// in.
			TextView message = new TextView(this);

			message.setText(msg);
			message.setGravity(Gravity.CENTER_HORIZONTAL);
			message.setTextColor(Color.WHITE);
			message.setTextSize(18);
			message.setPadding(10, 0, 10, 10);
			builder.setView(message);

			TextView title = new TextView(this);

			title.setText(titleText);
			title.setGravity(Gravity.CENTER_HORIZONTAL);
			title.setTextColor(Color.WHITE);
			title.setTextSize(20);

			title.setPadding(0, 10, 0, 10);

			builder.setCustomTitle(title);

			// The positive slot holds the Cancel label and its listener.
			builder.setPositiveButton(getString(R.string.TXT_BTN_CANCEL),

			new NewTripDialogCancelListener(this));

			builder.setNegativeButton(getString(R.string.TXT_BTN_CONTINUE),

			new ResetTripDialogListener(this)

			);

			builder.show();

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	/**
	 * Same styling as showConfirmDialog, but with a single positive button labelled btnText that
	 * runs DismissDialogListener; activity supplies the builder's context.
	 */
	public final void showMessageDialog(String titleText, String msg,
			final Activity activity, String btnText) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			TextView message = new TextView(this);
			message.setText(msg);
			message.setGravity(Gravity.CENTER_HORIZONTAL);
			message.setTextColor(Color.WHITE);
			message.setTextSize(18);
			message.setPadding(10, 0, 10, 10);
			builder.setView(message);

			TextView title = new TextView(this);
			title.setText(titleText);
			title.setGravity(Gravity.CENTER_HORIZONTAL);
			title.setTextColor(Color.WHITE);
			title.setTextSize(20);
			title.setPadding(0, 10, 0, 10);
			builder.setCustomTitle(title);

			builder.setPositiveButton(btnText, new DismissDialogListener(this));

			builder.show();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

}
