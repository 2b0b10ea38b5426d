package app.async;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import executor.TaskExecutor;

/**
 * A {@link ResultFuture} implementation that has a completed state which it can {@link #complete(Object)} itself
 * when the result becomes available somehow. Once completed, the result cannot be altered and no further completions
 * will have any effect.
 *
 * @param <T> the type of the result
 */
public class CompletableResult<T> implements ResultFuture<T> {
    private final CountDownLatch latch = new CountDownLatch(1);

    private T value;
    private Collection<ResultCallback<T>> callbacks;

    /**
     * Completes this future with the specified value, provided it is not already completed.
     *
     * @param value the value
     */
    public synchronized void complete(final T value) {
        // Only the first completion counts. The method is synchronized, so two racing calls cannot
        // both pass this check.
        if (isDone()) {
            return;
        }

        this.value = value;
        // The latch is released before callbacks run, so threads waiting in get return without
        // waiting on callbacks.
        latch.countDown();

        if (callbacks != null) {
            // Callbacks run on TaskExecutor, not on the completing thread, and are dropped
            // afterwards so they run once.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (ResultCallback<T> callback : callbacks) {
                        callback.accept(value);
                    }
                    callbacks = null;
                }
            });
        }
    }

    /**
     * @return {@code true} if this future is completed, not waiting on a value anymore, otherwise {@code false}
     */
    public boolean isDone() {
        boolean interrupted = false;
        while (true) {
            try {
                // A zero wait checks the count without blocking.
                boolean done = latch.await(0, TimeUnit.MILLISECONDS);
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return done;
            } catch (InterruptedException interruptedException) {
                // If the current thread is interrupted, the check is simply repeated.
                interrupted = true;
            }
        }
    }

    @Override
    public T get() {
        // Blocks until completion; an interrupt does not end the wait, but the flag is set again
        // before returning. The result may be null if completed with null.
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break; // If we got here without an interruption, we know we have the result.
            } catch (InterruptedException interruptedException) {
                // If the current thread is interrupted while waiting, it will just continue to try to wait until the
                // result is available.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
