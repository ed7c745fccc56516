/*
 * Stand-in for ACRA's org.acra.collector.CrashReportData, one crash report, under the short names
 * the app calls: a(field) gives a field's value.
 */
package org.acra.collector;

import java.util.EnumMap;

import org.acra.ReportField;

public final class CrashReportData extends EnumMap<ReportField, String> {

    public CrashReportData() {
        super(ReportField.class);
    }

    public String a(ReportField field) {
        return get(field);
    }
}
