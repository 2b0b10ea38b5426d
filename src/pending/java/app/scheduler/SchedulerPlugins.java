package app.scheduler;

import a9.e_2;
import v8.k_2;
import z8.a_2;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerPlugins {

    /**
     * Volatile, so a hook assigned on one thread is seen by scheduler creation on another.
     */
    private static volatile e_2<k_2, k_2> schedulerHook;
    private static volatile e_2<Callable<k_2>, k_2> schedulerCallHook;

    static <T, R> R applyHook(e_2<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable e) {
            // Any throwable from a hook is handed to a_2.a, and its result is thrown instead.
            throw a_2.a(e);
        }
    }

    static k_2 applyCallHook(e_2<Callable<k_2>, k_2> f, Callable<k_2> c) {
        return Objects.requireNonNull(applyHook(f, c), "Scheduler Callable returned null");
    }

    static k_2 callScheduler(Callable<k_2> s) {
        try {
            return Objects.requireNonNull(s.call(), "Scheduler Callable returned null");
        } catch (Throwable e) {
            throw a_2.a(e);
        }
    }

    /**
     * With no call hook, the Callable is invoked directly. Either way, a null scheduler result
     * fails with NullPointerException.
     */
    public static k_2 createScheduler(Callable<k_2> c) {
        Objects.requireNonNull(c, "scheduler == null");

        e_2<Callable<k_2>, k_2> f = schedulerCallHook;
        if (f == null) {
            return callScheduler(c);
        }
        return applyCallHook(f, c);
    }

    public static k_2 decorateScheduler(k_2 s) {
        Objects.requireNonNull(s, "scheduler == null");

        e_2<k_2, k_2> f = schedulerHook;
        if (f == null) {
            // With no hook installed, the scheduler passes through unchanged.
            return s;
        }
        return applyHook(f, s);
    }
}
