/*
 * Stand-in for ACRA's org.acra.sender.ReportSender, what a crash report is handed to.
 */
package org.acra.sender;

import org.acra.collector.CrashReportData;

public interface ReportSender {
    void send(CrashReportData errorContent);
}
