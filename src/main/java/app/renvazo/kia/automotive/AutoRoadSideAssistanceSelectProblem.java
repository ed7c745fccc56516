/*
 * Walks a tree of roadside problem categories, showing one level at a time as a list of tappable
 * rows. loadCategory clears the list and calls loadProblems. loadProblems fetches either the top
 * level or the children of a category on a background thread that the calling thread joins. The
 * fetch methods reset the shared response fields before each task and return the field's value
 * once the thread ends. When a category yields no child list, its detail is fetched instead. The
 * result then leads to Home, to AutoRoadSideAssistanceProblemResult or to
 * AutoRoadSideAssistanceTowInformation. Back navigation pops the breadcrumb lists and moves to the
 * parent through AppState.categoryParents.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.Home;
import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.NamedClassRef;
import app.renvazo.kia.org.ViewUtils;
import a.renvazo.kia.route.Category;
import a.renvazo.kia.service.CategoryCache;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoRoadSideAssistanceSelectProblem extends ParentActivity
{
	LinearLayout problemListLayout;
	ProgressDialog progressDialog;
	/**
	 * categoryArray, problemObject, responseStatus and requestParams are reset by the fetch
	 * methods before each loader task starts. They are read back after join, so they carry results
	 * from the task thread.
	 */
	JSONArray categoryArray;
	ArrayList requestParams = new ArrayList();
	String responseStatus;
	String categoryId;
	String contentText;
	ArrayList menuItems;
	JSONObject problemObject;
	private TextView contentTextView;
	private Button previousButton;

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The whole screen is built on every resume, and the Next button is always hidden here.
		setContentView(R.layout.auto_roadside_select_problem);
		Button button = (Button) findViewById(R.id.btnNext);
		button.setVisibility(View.GONE);

		categoryId = "";
		contentText = "";
		contentTextView = (TextView) findViewById(R.id.txtContext);
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.TXT_STR_LOADING));
		ImageButton menuButton = (ImageButton) findViewById(R.id.btnMenu);
		ViewUtils.bindMenuButton(this, menuButton);
		problemListLayout = (LinearLayout) findViewById(R.id.listProblemItems);
		previousButton = (Button) findViewById(R.id.btnPrevious);
		previousButton.setOnClickListener(new PreviousCategoryClickListener(this));
		menuItems = new ArrayList();
		Bundle extras = getIntent().getExtras();
		// The start category comes from the "fromCategory" extra. An empty or missing value begins
		// at the top level.
		categoryId = AppUtils.getBundleString(extras, "fromCategory");

		// If either categoriesByParent or categoryParents is empty, the walk restarts at the top level
		// whatever the intent says.
		if ((AppState.categoriesByParent.size() == 0)
				|| AppState.categoryParents.size() == 0) {
			categoryId = "";
		}


		loadCategory(categoryId);

		DebugLog.logDebug(getApplicationContext(), "104"); 

	}

         
	/**
	 * Each call clears the rows and the menu list before loading a level. When loadProblems moves
	 * to another activity, the rows below are built from an empty list before this screen
	 * finishes.
	 */
	public final void loadCategory(final String categoryId)
	{
		menuItems.clear();
		problemListLayout.removeAllViews();

		// Null, "" and "-1" all mean the top level, which is loaded under parent id -1 with the
		// content text hidden.
		if ((categoryId == null) || categoryId.equalsIgnoreCase("")
				|| categoryId.equalsIgnoreCase("-1")) {
			loadProblems(-1, menuItems);
			contentTextView.setVisibility(View.GONE);
			previousButton.setVisibility(View.VISIBLE);
		} else {
			contentTextView.setVisibility(View.VISIBLE);
			// The id must parse as an int. A non-numeric id throws NumberFormatException here.
			loadProblems(Integer.parseInt(categoryId), menuItems);
		}
		// The flags choose each row's rounded background. For example, three rows get first,
		// middle and last styles, and a single row gets both flags true.
		for (int i = 0; i < menuItems.size(); i++) {
			boolean lastElement = i == menuItems.size() - 1;
			addMenuItemRow(problemListLayout,
					((NamedClassRef) menuItems.get(i)).name,
					((NamedClassRef) menuItems.get(i)).type,
					((NamedClassRef) menuItems.get(i)).action, i == 0, lastElement);
		}
		// The text comes from the contentText field. onResume resets that field to "", and this
		// class does not set it anywhere else.
		contentTextView.setText(contentText);

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Fills menuList with one NamedClassRef per child category. Each ref points back to this
	 * activity with the child's id. When no child list is returned, this method starts the next
	 * screen instead.
	 */
	private void loadProblems(int parentId, ArrayList menuList)
	{
		if (parentId == -1) {
			JSONArray categories = fetchCategories();
			if (categories != null) {
				// Reaching the top level clears the tow flag, so a tow choice from an earlier walk
				// does not carry over.
				AppState.filterSettings.roadsideTowInformationFlag = false;
				Category category = null;
				for (int i = 0; i < categories.length(); i++) {
					JSONObject obj = categories.optJSONObject(i);
					category = new Category();
					// At the top level, null entries are skipped without a message. At lower
					// levels, each null entry shows its own alert.
					if (obj != null) {
						category.categoryId = AppUtils.optJsonString(obj,
								"category_id");
						category.categoryName = AppUtils.optJsonString(obj,
								"category_name");
						category.contentText = AppUtils.optJsonString(obj,
								"content_text");
						// Each category is cached under its parent id as a string, here "-1" for
						// the top level.
						CategoryCache.addCategory(category,
								Integer.toString(parentId));
						menuList.add(new NamedClassRef(category.categoryName,
								AutoRoadSideAssistanceSelectProblem.class,
								category.categoryId));
					}
				}
			} else {
				String message = getString(R.string.MSG_INTERNET_NOT_AVAILABLE);
				String title = getString(R.string.TXT_TITLE_ERROR);
				String buttonText = getString(R.string.TXT_BTN_DISMISS);

				showAlert(title, message, this, buttonText);
			}
		} else {
			JSONArray problems = fetchProblems(parentId);
			if (problems != null) {
				Category category = null;
				for (int i = 0; i < problems.length(); i++) {
					JSONObject obj = problems.optJSONObject(i);
					category = new Category();
					if (obj != null) {
						category.categoryId = AppUtils.optJsonString(obj,
								"category_id");
						category.categoryName = AppUtils.optJsonString(obj,
								"category_name");
						category.contentText = AppUtils.optJsonString(obj,
								"content_text");
						CategoryCache.addCategory(category,
								Integer.toString(parentId));
						// Each child overwrites the text, so the last child's content text is the
						// one shown until loadCategory sets the text again.
						contentTextView.setText(category.contentText);
						menuList.add(new NamedClassRef(category.categoryName,
								AutoRoadSideAssistanceSelectProblem.class,
								category.categoryId));

					} else {
						String message = getString(R.string.MSG_INTERNET_NOT_AVAILABLE);
						String title = getString(R.string.TXT_TITLE_ERROR);
						String buttonText = getString(R.string.TXT_BTN_DISMISS);

						showAlert(title, message, this, buttonText);
					}
				}

			} else {
				// This branch runs only when fetchProblems returns null. That happens when the
				// thread throws, or when categoryArray is null after the task ends.
				JSONObject problem = fetchProblemDetail(parentId);
				Category category = null;
				if (problem != null) {
					category = new Category();
					contentTextView.setVisibility(View.GONE);
					previousButton.setVisibility(View.GONE);
					if (progressDialog != null && !progressDialog.isShowing()) {
						progressDialog.show();
					}
					category.contentText = AppUtils.optJsonString(problem,
							"content_text");
					category.problemStatus = AppUtils.optJsonString(problem,
							"problem_status");

					// Status "T6" marks a tow request. The flag set here picks the tow screen
					// below.
					if (category.problemStatus
							.equalsIgnoreCase("T6")) {
						AppState.filterSettings.roadsideTowInformationFlag = true;
					}
					AppState.filterSettings.paceSetter = AppUtils
							.optJsonString(problem,
									"pacesetter_code");
					CategoryCache.addCategory(category,
							Integer.toString(parentId));
					// Status "-1" ends the flow. The category maps and breadcrumbs are cleared,
					// resetFlow is set and Home is started.
					if (category.problemStatus
							.equalsIgnoreCase("-1")) {
						AppState.categoriesByParent.clear();
						AppState.categoryParents.clear();
						AppState.filterSettings.breadcrumbNames.clear();
						AppState.filterSettings.breadcrumbIds.clear();
						AppState.filterSettings.resetFlow = true;
						Intent resultsIntent = new Intent().setClass(
								AutoRoadSideAssistanceSelectProblem.this,
								Home.class);
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						startActivity(resultsIntent);
						finish();
						return;
					} else {
						/* A tow request goes to the tow information screen */
						Intent resultsIntent;
						if (!AppState.filterSettings.roadsideTowInformationFlag) {
							boolean first = true;
							// Names are joined with "/" and appended to the existing problemText.
							// For example, names A and B append "A/B".
							for (String tempName : AppState.filterSettings.breadcrumbNames) {
								if (first) {
									AppState.filterSettings.problemText += tempName;
									first = false;
								} else {
									AppState.filterSettings.problemText += "/"
											+ tempName;
								}
							}
							resultsIntent = new Intent().setClass(
									AutoRoadSideAssistanceSelectProblem.this,
									AutoRoadSideAssistanceProblemResult.class);
						} else {
							resultsIntent = new Intent().setClass(
									AutoRoadSideAssistanceSelectProblem.this,
									AutoRoadSideAssistanceTowInformation.class);
						}

						resultsIntent.putExtra("problem_status",
								category.problemStatus);
						resultsIntent.putExtra("content_text",
								category.contentText);
						// The problem name is looked up in CategoryCache by this category's own
						// id, which was cached when its parent level was listed.
						resultsIntent.putExtra("problemName",
								CategoryCache.getCategoryName(Integer
										.toString(parentId)));
						// The status is also kept in filterSettings, so later screens can read it
						// without the intent extras.
						AppState.filterSettings.tCode = category.problemStatus;
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

						startActivity(resultsIntent);
						finish();
						return;

					}

				} else {
					String message = getString(R.string.MSG_INTERNET_NOT_AVAILABLE);
					String title = getString(R.string.TXT_TITLE_ERROR);
					String buttonText = getString(R.string.TXT_BTN_DISMISS);

					showAlert(title, message, this, buttonText);

				}
			}
		}
	}

	
	/**
	 * start() followed by join() blocks the calling thread until ProblemTreeLoader ends. Null is
	 * returned only if starting or joining throws. Otherwise the result is whatever categoryArray
	 * holds after the task.
	 */
	private JSONArray fetchCategories()
	{
		requestParams = new ArrayList();
		responseStatus = "";
		categoryArray = new JSONArray();
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		Thread loadCategoryThread = new Thread(new ProblemTreeLoader(this));
		try {
			loadCategoryThread.start();
			loadCategoryThread.join();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return categoryArray;
	}

	/**
	 * This follows the same blocking pattern as fetchCategories, with CategoryLoader for the
	 * given id.
	 */
	private JSONArray fetchProblems(int catId)
	{
		requestParams = new ArrayList();
		responseStatus = "";
		categoryArray = new JSONArray();
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		Thread loadCategoryThread = new Thread(new CategoryLoader(this, catId));
		try {
			loadCategoryThread.start();
			loadCategoryThread.join();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return categoryArray;
	}

	/**
	 * Unlike the other two fetch methods, this one does not show the progress dialog. loadProblems
	 * shows it after a non-null detail comes back. Null is returned only when starting or joining
	 * the thread throws.
	 */
	private JSONObject fetchProblemDetail(int catId)
	{
		requestParams = new ArrayList();
		responseStatus = "";
		problemObject = new JSONObject();
		Thread loadCategoryThread = new Thread(new ErrorCodeLoader(this, catId));
		try {
			loadCategoryThread.start();
			loadCategoryThread.join();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return problemObject;
	}


    /**
     * Each row is inflated from table_cell_basic_divider. Its click listener carries the title,
     * target class and category id, and its text is set in black.
     */
    private void addMenuItemRow(LinearLayout rootLayout, String title, Class c, String refId, boolean firstElement, boolean lastElement)
    {
        LinearLayout tableRow = (LinearLayout) getLayoutInflater().inflate(R.layout.table_cell_basic_divider, null);
        tableRow.setFocusable(true);

		if (firstElement && lastElement) {
			tableRow.setBackgroundResource(R.drawable.bg_round);
		} else if (firstElement) {
			tableRow.setBackgroundResource(R.drawable.bg_round_first);
		} else if (lastElement) {
			tableRow.setBackgroundResource(R.drawable.bg_round_last);
		} else {
			tableRow.setBackgroundResource(R.drawable.bg_travel_directions_list_1);
		}

		tableRow.setOnClickListener(new ProblemOptionClickListener(this, title, c, refId));
        TextView textView = (TextView) tableRow.findViewById(R.id.text);

        if (textView != null) {
            textView.setText(title);
            textView.setTextColor(tableRow.getContext().getResources().getColor(R.color.black));

        }
		// With schemaVersion 2, every row hides its divider. Otherwise only the last row hides it,
		// so dividers appear only between rows.
		if (AppConfig.schemaVersion == 2) {
			View divider = tableRow.findViewById(R.id.table_seperator);
			divider.setVisibility(View.GONE);
		} else if (lastElement) {
			View divider = tableRow.findViewById(R.id.table_seperator);
			divider.setVisibility(View.GONE);
		}
        rootLayout.addView(tableRow);
    }
 
	/**
	 * Any exception while building or showing the alert is printed and dropped. The dismiss button
	 * uses ProblemAlertDismissListener.
	 */
	public final void showAlert(String title, String message, Activity activity, String buttonText)
	{
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					activity);
			TextView view = new TextView(this);

			view.setText(message);
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setTextColor(Color.WHITE);
			view.setTextSize(18);
			view.setPadding(10, 0, 10, 10);

			alertDialog.setView(view);

			TextView viewTitle = new TextView(this);
			viewTitle.setText(title);
			viewTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			viewTitle.setTextColor(Color.WHITE);
			viewTitle.setTextSize(20);
			viewTitle.setPadding(0, 10, 0, 10);

			alertDialog.setCustomTitle(viewTitle);
			alertDialog.setPositiveButton(buttonText,
					new ProblemAlertDismissListener(this));
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Result code 2 is passed up to this activity's caller before it finishes, which closes
		// the chain of screens.
		if (resultCode == 2) {
			setResult(2);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// At the top level, Back clears both breadcrumb lists and closes the screen.
			if (categoryId == null || categoryId.equalsIgnoreCase("")
					|| categoryId.equalsIgnoreCase("-1")) {
				AppState.filterSettings.breadcrumbNames.clear();
				AppState.filterSettings.breadcrumbIds.clear();
				finish();
				return true;
			}
			// Below the top level, the last breadcrumb name and id are removed so they match the
			// level being left. Empty lists are left unchanged.
			if (!AppState.filterSettings.breadcrumbNames.isEmpty()) {
				AppState.filterSettings.breadcrumbNames
						.remove(AppState.filterSettings.breadcrumbNames.size() - 1);
			}

			if (!AppState.filterSettings.breadcrumbIds.isEmpty()) {
				AppState.filterSettings.breadcrumbIds
						.remove(AppState.filterSettings.breadcrumbIds.size() - 1);
			}

			// Go back to the parent category
			categoryId = (String) AppState.categoryParents.get(categoryId);
			// categoryParents maps a category id to its parent. A missing entry gives null, which
			// loadCategory treats as the top level.
			loadCategory(categoryId);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		System.gc();
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		System.gc();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		System.gc();
		// The fields are cleared after super.onDestroy. The dialog is dismissed if it is still
		// showing before its reference is dropped.
		problemListLayout = null;
		requestParams = null;
		categoryArray = null;
		responseStatus = null;
		categoryId = null;
		contentText = null;
		menuItems = null;
		problemObject = null;
		contentTextView = null;
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		System.gc();
	}

	@Override
	public void onRestart()
	{
		// A restarted activity is replaced by a new one with the same intent. The walk therefore
		// starts again from the intent's "fromCategory" rather than the level last shown.
		super.onRestart();
		finish();
		startActivity(getIntent());
	}

}
