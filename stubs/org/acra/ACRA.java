/*
 * Stand-in for ACRA's org.acra.ACRA, the crash reporter. The library is served, but its handler
 * returns before the report is sent and passes the crash on later from a thread of its own; this
 * one sends, then passes the crash on, before it returns. Only the members the app calls.
 */
package org.acra;

import android.app.Application;

import org.acra.annotation.ReportsCrashes;

public final class ACRA {

    private static ReportsCrashes config;
    private static ErrorReporter errorReporter;

    private ACRA() {
    }

    /**
     * Reads the @ReportsCrashes of the Application class and installs the crash handler in front
     * of the one that was there before. A second init (a new Application in the same process, or
     * another class loader's copy of this class) replaces the first handler rather than chaining
     * behind it.
     */
    public static void init(Application app) {
        config = app.getClass().getAnnotation(ReportsCrashes.class);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous != null && previous.getClass().getName().equals(ErrorReporter.class.getName())) {
            // one of this kind, from this class loader or another's (a test sandbox's copy): not chained behind
            previous = previous instanceof ErrorReporter ? ((ErrorReporter) previous).previousHandler : null;
        }
        errorReporter = new ErrorReporter(previous);
        Thread.setDefaultUncaughtExceptionHandler(errorReporter);
    }

    public static ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public static ReportsCrashes getConfig() {
        return config;
    }
}
