package executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main (UI) thread, after the caller has returned.
 */
public final class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        MAIN.post(task);
    }
}
