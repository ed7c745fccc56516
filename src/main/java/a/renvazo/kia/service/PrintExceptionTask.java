/*
 * Prints a stored exception's stack trace when run, so a background failure is logged from the UI
 * thread.
 */
package a.renvazo.kia.service;

final class PrintExceptionTask implements Runnable {
	final LocationSearchNotifier outer;
	private final Exception error;

    PrintExceptionTask(LocationSearchNotifier notifier, Exception exception) {
    	outer = notifier;
    	error = exception;
    }

    @Override
	public final void run() {
    	error.printStackTrace();
    }
}
