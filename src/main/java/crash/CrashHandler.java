package crash;

import android.app.Activity;

import app.util3.AppLog;

/**
 * Logs an uncaught exception of the activity's process, then hands it to the handler that was
 * there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        AppLog.error("CRASH", activity.getClass().getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
