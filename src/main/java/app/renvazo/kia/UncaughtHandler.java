package app.renvazo.kia;

final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

	final MyApplication application;
	/** The default handler when this one was made, the system's crash handler on a device. */
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
	UncaughtHandler(MyApplication application) { this.application = application; }

	/**
	 * The throwable is passed on to the handler that was the default before this one.
	 */
	@Override public final void uncaughtException(Thread thread, Throwable throwable) { if (previous != null) previous.uncaughtException(thread, throwable); }
}
