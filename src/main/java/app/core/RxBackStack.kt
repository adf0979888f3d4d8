/*
 * Turns a FragmentManager's back-stack listener into an Observable. Each subscription registers
 * its own listener and emits the entry count after every change, and disposing removes that
 * listener. Nothing is emitted on subscribe, and the stream never completes by itself.
 */
package app.core

import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable

/** The back-stack changes of a FragmentManager, as its entry count after each change. */
object RxBackStack {
    fun changes(fragmentManager: FragmentManager): Observable<Int> = Observable.create { emitter ->
        val listener = FragmentManager.OnBackStackChangedListener {
            emitter.onNext(fragmentManager.backStackEntryCount)
        }
        fragmentManager.addOnBackStackChangedListener(listener)
        emitter.setCancellable { fragmentManager.removeOnBackStackChangedListener(listener) }
    }
}
