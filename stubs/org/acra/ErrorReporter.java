/*
 * Stand-in for ACRA's org.acra.ErrorReporter, the crash reporter's uncaught-exception handler.
 * Only the members the app calls.
 */
package org.acra;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

public final class ErrorReporter implements Thread.UncaughtExceptionHandler {

    final Thread.UncaughtExceptionHandler previousHandler;
    private final List<ReportSender> senders = new CopyOnWriteArrayList<ReportSender>();

    ErrorReporter(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    /** Adds a sender that each crash report is handed to. */
    public void addReportSender(ReportSender sender) {
        senders.add(sender);
    }

    /**
     * Collects the stack trace into a report and hands it to every sender on a thread of its own
     * (the crashing thread may be the main thread), waits for them, then passes the throwable on
     * to the handler that was there before.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        final CrashReportData report = new CrashReportData();
        report.put(ReportField.STACK_TRACE, trace.toString());
        Thread sending = new Thread(new Runnable() {
            @Override
            public void run() {
                for (ReportSender sender : senders) {
                    sender.send(report);
                }
            }
        }, "crash-report");
        sending.start();
        try {
            sending.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
