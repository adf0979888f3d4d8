/*
 * Hands out a one-thread scheduled executor wrapped by unconfigurableScheduledExecutorService, so
 * callers cannot resize or retune it; ThreadPools.init() always runs first.
 */
package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.threading.ThreadPools;

final class SchedulerModule implements ExecutorFactory.Provider {
    @Override
    public final ScheduledExecutorService create() {
        ThreadPools.init();
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
    }
}
