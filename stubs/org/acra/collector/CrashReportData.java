/*
 * Stand-in for ACRA's org.acra.collector.CrashReportData, one crash report.
 */
package org.acra.collector;

import java.util.EnumMap;

import org.acra.ReportField;

public final class CrashReportData extends EnumMap<ReportField, String> {

    public CrashReportData() {
        super(ReportField.class);
    }

    public String getProperty(ReportField field) {
        return get(field);
    }
}
