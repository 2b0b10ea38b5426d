package app.session;

import app.base.UseCaseScheduler;

/**
 * Holds the scheduler that use cases run on; UseCaseHandler takes it on first use.
 */
public final class SessionHolder {
    private static volatile UseCaseScheduler instance;

    private SessionHolder() {
    }

    public static UseCaseScheduler getInstance() {
        return instance;
    }

    public static void setInstance(UseCaseScheduler scheduler) {
        instance = scheduler;
    }
}
