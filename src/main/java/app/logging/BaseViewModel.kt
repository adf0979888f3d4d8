/*
 * Collects subscriptions in one composite that onCleared empties.
 */
package app.logging

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** A ViewModel whose subscriptions, added to [compositeDisposable], end when it is cleared. */
abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    fun compositeDisposable(): CompositeDisposable = disposables

    override fun onCleared() {
        // clear, unlike dispose, disposes the held subscriptions but still accepts new ones.
        disposables.clear()
        super.onCleared()
    }
}
