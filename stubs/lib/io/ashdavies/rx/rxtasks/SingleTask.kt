/*
 * Stand-in for rx-tasks (io.ashdavies.rx.rxtasks:rx-tasks), which no registry serves here: a
 * play-services Task as an Rx Single. The library is built on RxJava 2; this one gives RxJava 3
 * types, the app's one Rx. Only the member the app calls is here.
 */
package io.ashdavies.rx.rxtasks

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/** Emits the task's result once it completes, or its failure; a cancelled task fails. */
fun <T : Any> Task<T>.toSingle(): Single<T> = Single.create { emitter ->
    addOnCompleteListener(Executor(Runnable::run)) { task ->
        when {
            task.isCanceled -> emitter.onError(CancellationException("Task $task was cancelled"))
            !task.isSuccessful -> emitter.onError(task.exception ?: IllegalStateException("Task $task failed"))
            else -> task.result?.let(emitter::onSuccess)
                ?: emitter.onError(NullPointerException("Task $task succeeded with no result"))
        }
    }
}
