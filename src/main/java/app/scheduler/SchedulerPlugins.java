/*
 * Lets optional global hooks replace how Schedulers are created and decorated. Each hook sits in a
 * volatile static field and is copied into a local once per call, so the null test and the call
 * see the same function. With no hook set, createScheduler just invokes the Callable and
 * decorateScheduler returns its argument.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerPlugins {

    private static volatile Function<Scheduler, Scheduler> schedulerHook;
    private static volatile Function<Callable<Scheduler>, Scheduler> schedulerCallHook;

    /**
     * Any Throwable from the hook is rethrown through ExceptionHelper.wrapOrThrow, so callers only
     * ever see unchecked exceptions.
     */
    static <T, R> R applyHook(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * A hook that returns null fails with a NullPointerException instead of handing out a null
     * Scheduler.
     */
    static Scheduler applyCallHook(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> c) {
        return Objects.requireNonNull(applyHook(f, c), "Scheduler Callable returned null");
    }

    static Scheduler callScheduler(Callable<Scheduler> s) {
        try {
            return Objects.requireNonNull(s.call(), "Scheduler Callable returned null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static Scheduler createScheduler(Callable<Scheduler> c) {
        Objects.requireNonNull(c, "scheduler == null");

        Function<Callable<Scheduler>, Scheduler> f = schedulerCallHook;
        if (f == null) {
            return callScheduler(c);
        }
        return applyCallHook(f, c);
    }

    public static Scheduler decorateScheduler(Scheduler s) {
        Objects.requireNonNull(s, "scheduler == null");

        Function<Scheduler, Scheduler> f = schedulerHook;
        if (f == null) {
            return s;
        }
        return applyHook(f, s);
    }
}
