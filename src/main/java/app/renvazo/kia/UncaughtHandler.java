package app.renvazo.kia;

final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

	final MyApplication application;
	UncaughtHandler(MyApplication application) { this.application = application; }

	/**
	 * The throwable is neither logged nor rethrown here.
	 */
	@Override public final void uncaughtException(Thread thread, Throwable throwable) { }
}
