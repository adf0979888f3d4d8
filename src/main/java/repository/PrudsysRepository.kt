/*
 * Sets one boolean switch, reporting the outcome through an RxJava Completable.
 */
package repository

import io.reactivex.rxjava3.core.Completable

/** The Prudsys (recommendations) switch as the app keeps it (UserPreferencesRepository). */
interface PrudsysRepository {
    fun setPrudsysEnabled(enabled: Boolean): Completable
}
