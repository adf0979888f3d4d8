/*
 * Stand-in for rx-tasks (io.ashdavies.rx.rxtasks:rx-tasks), which no registry serves here: a
 * play-services Task<Void> as an Rx Completable. The library is built on RxJava 2; this one gives
 * RxJava 3 types, the app's one Rx. Only the member the app calls is here.
 */
package io.ashdavies.rx.rxtasks

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/** Completes when the task succeeds, fails with its failure; a cancelled task fails. */
fun Task<Void>.toCompletable(): Completable = Completable.create { emitter ->
    addOnCompleteListener(Executor(Runnable::run)) { task ->
        when {
            task.isCanceled -> emitter.onError(CancellationException("Task $task was cancelled"))
            task.isSuccessful -> emitter.onComplete()
            else -> emitter.onError(task.exception ?: IllegalStateException("Task $task failed"))
        }
    }
}
