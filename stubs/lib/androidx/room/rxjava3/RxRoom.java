package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

/**
 * A stand-in for room-rxjava3's RxRoom (androidx.room:room-rxjava3 is not served here), with the one
 * member the hand-written DAOs call: a Single that runs the query on each subscription.
 */
public final class RxRoom {
    private RxRoom() {
    }

    /** Runs callable on each subscription; a null result fails with EmptyResultSetException. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            T result = callable.call();
            if (result == null) {
                emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
            } else {
                emitter.onSuccess(result);
            }
        });
    }
}
