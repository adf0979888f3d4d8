/*
 * Drives a FragmentManager's back stack and reports which fragment sits in the content layout.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber
import app.resources.ViewIds
import io.reactivex.rxjava3.core.Observable
class FragmentStackController(private val fragmentManager: FragmentManager) {

    fun popAllBackStack() {
        // The range end is read once, so the loop pops as many times as there were entries at the
        // start. A pop refused after state is saved is logged, and the loop goes on.
        for (i in 0..fragmentManager.backStackEntryCount - 1) {
            try {
                fragmentManager.popBackStackImmediate()
            } catch (ignored: IllegalStateException) {
                Timber.i("Can not perform this action after onSaveInstanceState")
            }

        }
    }

    val currentFragment: Fragment?
        get() = fragmentManager.findFragmentById(ViewIds.content_layout)

    // Emits the fragment shown in the content layout on every back stack change
    fun observeCurrentFragment(): Observable<Fragment> {
        return RxBackStack.changes(fragmentManager)
            .distinctUntilChanged()
            .map {
                currentFragment!!
            }
    }
}
