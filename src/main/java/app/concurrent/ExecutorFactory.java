/*
 * Holds only a nested Provider, whose create returns a scheduled executor for background work.
 */
package app.concurrent;

import java.util.concurrent.ScheduledExecutorService;

/** Makes the executors of the app's background work. */
public interface ExecutorFactory {

    interface Provider {

        ScheduledExecutorService create();
    }
}
