/*
 * Stand-in for ACRA's org.acra.ACRA, the crash reporter, under the short names the app calls
 * (the real library's names do not fit). Only the members the app calls.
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
     * of the one that was there before. A second init (a new Application in the same process)
     * replaces the first handler rather than chaining behind it.
     */
    public static void init(Application app) {
        config = app.getClass().getAnnotation(ReportsCrashes.class);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof ErrorReporter) {
            previous = ((ErrorReporter) previous).previousHandler;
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
