/*
 * Stand-in for ACRA's org.acra.ReportField, the fields of a crash report. Only the field the app
 * reads.
 */
package org.acra;

public enum ReportField {
    STACK_TRACE
}
