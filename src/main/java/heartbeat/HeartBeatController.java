/*
 * Reports which heartbeats apply to an SDK tag by querying a HeartBeatStorage that is built from
 * the application Context on first use. createComponent registers the class with the Firebase
 * component system, which supplies the Context and the set of HeartBeatConsumer instances.
 * getHeartBeatResult reads the SDK and global heartbeat flags for the current time and maps them
 * to one of four results.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Derives the heartbeat result for an SDK tag from the stored heartbeats.
 */

public class HeartBeatController implements HeartBeatInfo {
    private Provider<HeartBeatStorage> storageProvider;
    private final Set heartBeatInfos;
    private final Executor executor;

    private static final ThreadFactory threadFactory = (runnable) -> {
        return newHeartBeatThread(runnable);
    };

    private HeartBeatController(Context applicationContext, Set publishers) {
        // Storage creation is deferred into a Lazy, so storage is not built until a result is
        // first requested. The executor has no core threads, at most one thread, an unbounded
        // queue, and lets its thread end after 30 idle seconds.
        this(new Lazy(() -> {
            return createStorage(applicationContext);
        }), publishers, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory));
    }

    /**
     * Declares a required Context and a set of HeartBeatConsumer dependencies; the container
     * passes them to createInstance.
     */
    public static Component createComponent() {
        return Component.builder(HeartBeatInfo.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.setOf(HeartBeatConsumer.class))
                .factory((container) -> {
                    return createInstance(container);
                }).build();
    }

    private static HeartBeatInfo createInstance(ComponentContainer container) {
        return new HeartBeatController(container.get(Context.class), container.setOf(HeartBeatConsumer.class));
    }

    private static HeartBeatStorage createStorage(Context context) {
        return HeartBeatStorage.getInstance(context);
    }


    /**
     * A fixed name makes the executor's thread identifiable among other threads.
     */
    private static Thread newHeartBeatThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartBeatInfo.HeartBeatResult getHeartBeatResult(String heartBeatTag) {
        long now = System.currentTimeMillis();
        // Both checks share one timestamp, so a clock tick between them cannot split the decision.
        boolean sdkHeartBeat = this.storageProvider.get().hasSdkHeartBeat(heartBeatTag, now);
        boolean globalHeartBeat = this.storageProvider.get().hasGlobalHeartBeat(now);
        // Mapping: both flags give COMBINED (code 3), global only gives GLOBAL (2), SDK only gives
        // SDK (1), and neither gives NONE (0).
        if (sdkHeartBeat && globalHeartBeat) {
            return HeartBeatInfo.HeartBeatResult.COMBINED;
        } else if (globalHeartBeat) {
            return HeartBeatInfo.HeartBeatResult.GLOBAL;
        } else {
            return sdkHeartBeat ? HeartBeatInfo.HeartBeatResult.SDK : HeartBeatInfo.HeartBeatResult.NONE;
        }
    }

    /**
     * Package-private constructor that takes the storage provider and executor directly; the
     * private constructor delegates here.
     */
    HeartBeatController(Provider<HeartBeatStorage> storageProvider, Set heartBeatInfos, Executor executor) {
        this.storageProvider = storageProvider;
        this.heartBeatInfos = heartBeatInfos;
        this.executor = executor;
    }
}
