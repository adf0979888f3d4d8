/*
 * Closes the consent modal whenever the consent stream emits. The subscription runs on the IO
 * scheduler, delivers on the main thread, and logs errors instead of dismissing.
 */
package app.consent.ui

import app.consent.ui2.ConsentOptInSubject
import app.mvp.BasePresenter
import app.rx.observeOnMain
import app.rx.subscribeOnIo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class ConsentModalPresenter(
    private val consentModalView: ConsentModalView,
    private val consentModalMediator: ConsentOptInSubject
) : BasePresenter<Any?>() {

    fun observeDismissRequests() {
        val disposable = consentModalMediator.getConsentStream()
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { consentModalView.dismiss() }
            )
        // Tracked in the inherited disposables; each call adds a separate subscription.
        disposables.add(disposable)
    }
}
