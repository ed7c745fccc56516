/*
 * Renders, on the UI thread, the result that CoverageSummaryFetchTask left on its CoverageSummary.
 * It branches on the status code in vinNumber. A null code shows the no-internet dialog and "-1"
 * shows the general error dialog. A "0" with a reply fills the base and extended warranty views.
 * Any other code clears summaryJson and shows the error dialog. An empty code matches no branch
 * and only closes the progress dialog. AppConfig.schemaVersion chooses whether base coverage
 * appears as one summary line or as separate date and mileage fields.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppConfig;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Task to update the display with information retrieved from the web.
 */
final class CoverageSummaryUpdater implements Runnable {
    final CoverageSummaryFetchTask fetchTask;

    CoverageSummaryUpdater(CoverageSummaryFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public final void run() {
        // The progress dialog is made visible at entry; the dismiss at the end of run closes it
        // again when run returns normally.
        if (!fetchTask.summary.progressDialog.isShowing()) {
            fetchTask.summary.progressDialog.show();
        }
        // A null vinNumber means no reply set a status, so it is reported as missing internet.
        if (fetchTask.summary.vinNumber == null) {
            if (fetchTask.summary.progressDialog.isShowing()) {
                fetchTask.summary.progressDialog.dismiss();
            }
            fetchTask.summary.showInfoDialog(
                    fetchTask.summary.getString(R.string.MSG_INTERNET_NOT_AVAILABLE),
                    fetchTask.summary.getString(R.string.TXT_TITLE_ERROR),
                    fetchTask.summary,
                    fetchTask.summary.getString(R.string.TXT_BTN_DISMISS));
        } else if (!fetchTask.summary.vinNumber.equalsIgnoreCase("")) {
            // "-1" is the code the fetch task stores for an empty status or any non-zero status.
            if (fetchTask.summary.vinNumber.equalsIgnoreCase("-1")) {
                if (fetchTask.summary.progressDialog.isShowing()) {
                    fetchTask.summary.progressDialog.dismiss();
                }
                fetchTask.summary.showInfoDialog(
                        fetchTask.summary.getString(R.string.MSG_EMP_FACING_ERROR),
                        fetchTask.summary.getString(R.string.TXT_TITLE_ERROR),
                        fetchTask.summary,
                        fetchTask.summary.getString(R.string.TXT_BTN_DISMISS));
            } else if (fetchTask.summary.summaryJson != null && Integer.parseInt(fetchTask.summary.vinNumber) == 0) {
                // This is the success path: status 0 with a reply present.
                if (fetchTask.summary.progressDialog.isShowing()) {
                    fetchTask.summary.progressDialog.dismiss();
                }
                // The reply must carry base_warranty_info as an object. optJSONObject returns null
                // otherwise, and every use below dereferences it.
                JSONObject baseWarrantyObject = fetchTask.summary.summaryJson
                        .optJSONObject("base_warranty_info");
                // The warranty container becomes visible only on this path, so error paths leave
                // it in its layout state.
                fetchTask.summary.containerLayout.setVisibility(View.VISIBLE);
                Configuration config = fetchTask.summary.getResources().getConfiguration();
                // This parses the server timestamps. The quoted Z is matched as a literal
                // character, so the time is read in the device's default time zone.
                SimpleDateFormat dateJSON = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // Dates are displayed as day-of-week, day, month name and year, in the
                // configuration's locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy", config.locale);
                Date baseStartDate = null;
                Date baseEndDate = null;
                // This placeholder stays in place for any date that is missing or fails to parse.
                String strBaseStartDate = fetchTask.summary.getString(R.string.TXT_LBL_DEFAULT_HIGHWAY);
                String strBaseEndDate = fetchTask.summary.getString(R.string.TXT_LBL_DEFAULT_HIGHWAY);
                // If the start date fails to parse, the end date is never tried. baseEndDate then
                // stays null, so the years value below also keeps its placeholder.
                try {
                    if (!baseWarrantyObject.optString("start_date").equalsIgnoreCase("")) {
                        baseStartDate = dateJSON.parse(baseWarrantyObject.optString("start_date"));
                        strBaseStartDate = dateFormat.format(baseStartDate);
                    }
                    if (!baseWarrantyObject.optString("end_date").equalsIgnoreCase("")) {
                        baseEndDate = dateJSON.parse(baseWarrantyObject.optString("end_date"));
                        strBaseEndDate = dateFormat.format(baseEndDate);
                    }
                } catch (ParseException e) {
                    // After this dialog, rendering continues with whatever dates were parsed
                    // before the failure.
                    fetchTask.summary.showInfoDialog(
                            fetchTask.summary.getString(R.string.TXT_TITLE_DETAILS_UNAVAILABLE),
                            fetchTask.summary.getString(R.string.TXT_TITLE_ERROR),
                            fetchTask.summary,
                            fetchTask.summary.getString(R.string.TXT_BTN_DISMISS));
                    e.printStackTrace();
                }
                // Schema 1 shows a single line of years and mileage; any other schema version
                // fills separate start, end and mileage views.
                if (AppConfig.schemaVersion == 1) {
                    TextView baseCoverageDate;
                    baseCoverageDate = (TextView) fetchTask.summary.
                            findViewById(R.id.textViewBaseCoverageInfo);
                    LinearLayout baseCoverageDateNew;
                    baseCoverageDateNew = (LinearLayout) fetchTask.summary.
                            findViewById(R.id.linearLayoutBaseCoverageInfo);
                    // The text line is shown and the field layout is hidden, so only one form of
                    // base coverage is visible.
                    baseCoverageDate.setVisibility(View.VISIBLE);
                    baseCoverageDateNew.setVisibility(View.GONE);
                    // Groups the digits, so 100000 becomes 100,000. An empty or missing max_mileage
                    // keeps the placeholder; any other value must be an integer string, or parseInt
                    // throws.
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String mileageBase = fetchTask.summary.getString(R.string.TXT_LBL_DEFAULT_HIGHWAY);
                    if (!baseWarrantyObject.optString("max_mileage").equalsIgnoreCase("")) {
                        mileageBase = formatter.format(Integer.parseInt(baseWarrantyObject
                                .optString("max_mileage")));
                    }
                    // The years keep the placeholder unless both dates are present and parsed.
                    String years = fetchTask.summary.getString(R.string.TXT_LBL_DEFAULT_HIGHWAY);
                    if (baseStartDate != null && baseEndDate != null) {
                        // whole days since the epoch of each date (86400000 ms per day)
                        int days = (int) (baseEndDate.getTime() / 86400000L)
                                - (int) (baseStartDate.getTime() / 86400000L);
                        // Dividing by 365 truncates: 1826 days gives 5 years, and 364 days gives 0.
                        years = String.valueOf(days / 365);
                    }
                    // The line reads years, then the localized years word, the "or" word, the
                    // grouped mileage and the kms word. For example, 1826 days and 100000 km give
                    // "5 <years> <or> 100,000 <kms>".
                    baseCoverageDate.setText(years + " "
                            + fetchTask.summary.getString(R.string.TXT_STR_YEARS) + " "
                            + fetchTask.summary.getString(R.string.TXT_STR_OR) + " "
                            + mileageBase
                            + " " + fetchTask.summary.getString(R.string.TXT_STR_KMS));
                } else {
                    // Here the mileage is shown as the raw string without digit grouping. An empty
                    // max_mileage shows only the km suffix.
                    fetchTask.summary.baseStartDateView.setText(strBaseStartDate);
                    fetchTask.summary.baseEndDateView.setText(strBaseEndDate);
                    fetchTask.summary.baseMileageView.setText(baseWarrantyObject.optString("max_mileage")
                            + " " + fetchTask.summary.getString(R.string.TXT_STR_KM));
                }

                // The reply must also carry ext_warranty_info as an object, for the same reason as
                // base_warranty_info.
                JSONObject extendedWarrantyObject = fetchTask.summary.summaryJson
                        .optJSONObject("ext_warranty_info");

                // Only when all three extended fields are empty does every extended view get the
                // placeholder.
                if (extendedWarrantyObject.optString("ext_start_date").equalsIgnoreCase("")
                        && extendedWarrantyObject.optString("ext_end_date").equalsIgnoreCase("")
                        && extendedWarrantyObject.optString("ext_max_mileage").equalsIgnoreCase("")) {
                    fetchTask.summary.extendedStartDateView.setText(fetchTask.summary.getString(
                            R.string.TXT_LBL_DEFAULT_HIGHWAY));
                    fetchTask.summary.extendedEndDateView.setText(fetchTask.summary.getString(
                            R.string.TXT_LBL_DEFAULT_HIGHWAY));
                    fetchTask.summary.extendedMileageView.setText(fetchTask.summary.getString(
                            R.string.TXT_LBL_DEFAULT_HIGHWAY));
                } else {
                    // If any extended field is present, each date is parsed on its own and falls
                    // back to the placeholder when it is missing.
                    String strExtendedStartDate = fetchTask.summary
                            .getString(R.string.TXT_LBL_DEFAULT_HIGHWAY), strExtendedEndDate =
                            fetchTask.summary.getString(R.string.TXT_LBL_DEFAULT_HIGHWAY);
                    try {
                        // A start-date parse failure skips the end date, which keeps its
                        // placeholder.
                        if (!extendedWarrantyObject.optString("ext_start_date").
                                equalsIgnoreCase("")) {
                            strExtendedStartDate = dateFormat.format(dateJSON.parse
                                    (extendedWarrantyObject.optString("ext_start_date")));
                        }
                        if (!extendedWarrantyObject.optString("ext_end_date").
                                equalsIgnoreCase("")) {
                            strExtendedEndDate = dateFormat.format(dateJSON.parse
                                    (extendedWarrantyObject.optString("ext_end_date")));
                        }
                    } catch (ParseException e) {
                        // As with the base dates, the dialog is shown and the extended views are
                        // still filled below.
                        fetchTask.summary.showInfoDialog(
                                fetchTask.summary.getString(R.string.TXT_TITLE_DETAILS_UNAVAILABLE),
                                fetchTask.summary.getString(R.string.TXT_TITLE_ERROR),
                                fetchTask.summary,
                                fetchTask.summary.getString(R.string.TXT_BTN_DISMISS));
                        e.printStackTrace();
                    }
                    fetchTask.summary.extendedStartDateView.setText(strExtendedStartDate);
                    fetchTask.summary.extendedEndDateView.setText(strExtendedEndDate);
                    // The mileage is the raw string plus the km suffix. If only dates were given,
                    // this view shows just the suffix.
                    fetchTask.summary.extendedMileageView.setText(extendedWarrantyObject.
                            optString("ext_max_mileage") + " " +
                            fetchTask.summary.getString(R.string.TXT_STR_KM));
                }
            } else {
                // An unrecognised status discards the stored reply before the error dialog is
                // shown.
                fetchTask.summary.summaryJson = null;
                if (fetchTask.summary.progressDialog.isShowing()) {
                    fetchTask.summary.progressDialog.dismiss();
                }
                fetchTask.summary.showInfoDialog(
                        fetchTask.summary.getString(R.string.MSG_EMP_FACING_ERROR),
                        fetchTask.summary.getString(R.string.TXT_TITLE_ERROR),
                        fetchTask.summary,
                        fetchTask.summary.getString(R.string.TXT_BTN_DISMISS));
            }
        }
        // This dismiss runs on every path that returns normally, including an empty vinNumber that
        // matches no branch.
        if (fetchTask.summary.progressDialog.isShowing()) {
            fetchTask.summary.progressDialog.dismiss();
        }
    }
}
