/*
 * Sends each crash report ACRA hands over as one form-encoded POST. The JSON body carries the
 * trace, its first line, the app version and a saved VIN, while device and tracking details go in
 * headers. Any failure is printed and swallowed, so an undeliverable report is dropped.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Preferences;

import android.os.Build;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public final class CrashReportSender implements org.acra.sender.ReportSender {

	public ArrayList reports;
	/**
	 * Reused across calls: each send overwrites the same keys, so it holds the latest report.
	 */
	public JSONObject reportData;

	public CrashReportSender() {
		this.reports = new ArrayList();
		this.reportData = new JSONObject();
	}

	@Override public final void send(CrashReportData errorContent) {

		try {

			String trace = errorContent.getProperty(ReportField.STACK_TRACE);
			// A null trace throws here and an empty one throws on nextLine, and either ends the
			// send in the catch below.
			Scanner scanner = new Scanner(trace);
			String firstLine = scanner.nextLine();
			reportData.put("app_version", AppConfig.appVersion);
			reportData.put("device_type", "Android");

			//Add in the VIN Number if it is possible at this point
			if(Preferences.getInt("numSavedVinNums") == 0) { 
				// With no saved VINs the key is still sent, holding N/A, rather than left out.
				reportData.put("vin_number", "N/A");
			} else {			
				reportData.put("vin_number", Preferences.getString("strSavedVinNum1"));
			}

			reportData.put("description", firstLine);
			reportData.put("trace", trace);
			// Wrapping the result of AppConfig.serverUrl in URL rejects a malformed address before
			// any connection is tried.
			String url = new URL(AppConfig.serverUrl(ACRA.getConfig().formUri())).toString(); 
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			// 65000 ms, about 65 seconds, applies both to connecting and to waiting for data.
			org.apache.http.params.HttpConnectionParams.setConnectionTimeout(httpPost.getParams(), 65000);
			org.apache.http.params.HttpConnectionParams.setSoTimeout(httpPost.getParams(), 65000);
			// The body is a single form field named json, holding the JSON text URL-encoded as
			// UTF-8, which matches the header set next.
			StringEntity se = new StringEntity("json="+java.net.URLEncoder.encode(reportData.toString(), "UTF-8"));
			httpPost.setEntity(se);
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded;charset=UTF-8");
			
			httpPost.setHeader("serial_number", AppConfig.appKey);
			httpPost.setHeader("make", Build.MANUFACTURER);
			httpPost.setHeader("model", Build.MODEL);
			httpPost.setHeader("os_version", Build.VERSION.RELEASE);
			httpPost.setHeader("tracking_id", AppState.primaryPrefs.getString("trackingID", ""));

			httpClient.execute(httpPost);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
