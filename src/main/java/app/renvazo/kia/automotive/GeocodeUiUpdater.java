/*
 * UI-thread step run after LocationFetchTask. It reads the geocoding JSON that the task left on
 * the vehicle-location activity. From the first result's address components it fills the street
 * number, street name, province, city and postal code fields. If the JSON is missing, has no
 * results array, or its first result has no usable address components, it shows a message dialog
 * instead, and the activity's locationUnavailable flag picks that dialog's text. The loading
 * dialog is shown at the start and dismissed on every path, including after a caught exception.
 */
package app.renvazo.kia.automotive;

import org.json.JSONArray;
import org.json.JSONObject;

import app.renvazo.kia.R;
import a.renvazo.kia.service.AppHelper;

// Fills the location form from the geocoding result, or shows an error when there is none.
final class GeocodeUiUpdater implements Runnable {
    final LocationFetchTask loader;

    GeocodeUiUpdater(LocationFetchTask locationFetchTask) {
        this.loader = locationFetchTask;
    }

    @Override
    public final void run() {
        try {
            // Ensures the loading dialog is visible before the branches below, all of which end by
            // dismissing it.
            if (!this.loader.location.loadingDialog.isShowing()) {
                this.loader.location.loadingDialog.show();
            }
            // With no JSON or no results array, locationUnavailable chooses between a
            // location-not-found message and a connection error.
            if (this.loader.location.json == null || this.loader.location.json.optJSONArray("results") == null) {
                // This branch closes the loading dialog before showing the message, so the two
                // dialogs never overlap.
                if (this.loader.location.loadingDialog.isShowing()) {
                    this.loader.location.loadingDialog.dismiss();
                }
                if (this.loader.location.locationUnavailable) {
                    this.loader.location.showMessageDialog(this.loader.location.getString(R.string.TXT_TITLE_LOCATION_NOT_FOUND), this.loader.location.getString(R.string.MSG_LOCATION_NOT_FOUND), this.loader.location, this.loader.location.getString(R.string.TXT_BTN_DISMISS));
                } else {
                    this.loader.location.showMessageDialog(this.loader.location.getString(R.string.TXT_TITLE_ERROR), this.loader.location.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this.loader.location, this.loader.location.getString(R.string.TXT_BTN_DISMISS));
                }
            } else {
                // Only the first result is used; any further results in the array are ignored.
                JSONObject street = this.loader.location.json.optJSONArray("results").optJSONObject(0);
                // Unlike the branch above, this one shows its message while the loading dialog is
                // still up. The dismiss after the branches then closes the loading dialog.
                if (street == null || street.optJSONArray("address_components") == null || street.optJSONArray("address_components").optJSONObject(0) == null) {
                    if (this.loader.location.locationUnavailable) {
                        this.loader.location.showMessageDialog(this.loader.location.getString(R.string.TXT_TITLE_LOCATION_NOT_FOUND), this.loader.location.getString(R.string.MSG_LOCATION_NOT_FOUND), this.loader.location, this.loader.location.getString(R.string.TXT_BTN_DISMISS));
                    } else {
                        this.loader.location.showMessageDialog(this.loader.location.getString(R.string.TXT_TITLE_ERROR), this.loader.location.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), this.loader.location, this.loader.location.getString(R.string.TXT_BTN_DISMISS));
                    }
                } else {
                    JSONArray components = street.optJSONArray("address_components");
                    // Each value defaults to an empty string, so a type absent from the result
                    // clears the matching form field instead of keeping its old text.
                    String streetNumber = "";
                    String streetName = "";
                    String city = "";
                    String postalCode = "";
                    String province = "";
                    // Each component may carry several types, and every type is checked. A later
                    // component with the same type overwrites an earlier value. For example, a
                    // component with types ["locality","political"] sets city to its short_name,
                    // while "political" matches nothing.
                    for (int i = 0; i < components.length(); i++) {
                        JSONObject current = components.optJSONObject(i);
                        JSONArray types = current.optJSONArray("types");
                        for (int k = 0; k < types.length(); k++) {
                            // The cast expects each type entry to be a string. Any other value
                            // throws, and the catch below then only closes the loading dialog.
                            String type = (String) types.opt(k);
                            if (type.equalsIgnoreCase("street_number")) {
                                streetNumber = current.optString("short_name");
                            } else if (type.equalsIgnoreCase("route")) {
                                streetName = current.optString("short_name");
                            } else if (type.equalsIgnoreCase("locality")) {
                                city = current.optString("short_name");
                            } else if (type.equalsIgnoreCase("administrative_area_level_1")) {
                                province = current.optString("short_name");
                            } else if (type.equalsIgnoreCase("postal_code")) {
                                postalCode = current.optString("short_name");
                            }
                        }
                    }
                    this.loader.location.streetNumber.setText(streetNumber);
                    this.loader.location.streetName.setText(streetName);
                    // The province short_name is turned into a province name by AppHelper and then
                    // selected in the province spinner through the activity's static helper.
                    AutoRoadSideAssistanceVehicleLocation.selectProvince(this.loader.location, AppHelper.getProvinceName(province, this.loader.location));
                    this.loader.location.city.setText(city);
                    this.loader.location.postalCode.setText(postalCode);
                }
            }
            if (this.loader.location.loadingDialog.isShowing()) {
                this.loader.location.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.loader.location.loadingDialog.isShowing()) {
                this.loader.location.loadingDialog.dismiss();
            }
        }
    }

}
