/*
 * Drives the bottom navigation view: on attach it sets translated section titles, keeps the
 * highlight in step with the navigator's section stream and mirrors the basket counter from the
 * counters storage. Every subscription goes into the inherited disposables, and each view call is
 * guarded by isAttached because results arrive later on the main thread.
 */
package app.nav

import androidx.core.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2

import com.ellelia.app.model.user.CountersStorage

import app.mvp.BasePresenter
import app.rx.observeOnMain
import app.rx.subscribeOnIo
import app.translation4.TranslateFirstUseCase

import timber.log.Timber
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class BottomNavPresenter(
    private val navigator: Navigator,
    private val translateOneUseCase: TranslateFirstUseCase,
    private val countersStorage: CountersStorage) : BasePresenter<BottomNavView>() {

    override fun attach(view: BottomNavView) {
        Timber.d("attach: ")
        // The setup calls below use view, so they follow super.attach.
        super.attach(view)
        setSectionTitles()
        subscribeAppSection()
        subscribeBasketUpdates()
    }

    private fun subscribeBasketUpdates() {
        // doOnSubscribe fills the badge as soon as the subscription starts, before any update
        // arrives; each later update re-reads the count from storage rather than using the emitted
        // value.
        val subscription = countersStorage.updates
            .observeOnMain()
            .doOnSubscribe { if (isAttached) showBasketCount() }
            .subscribeBy(onError = Timber.Forest::w, onNext = { if (isAttached) showBasketCount() })
            .addTo(disposables)

        disposables.add(subscription)
    }

    private fun showBasketCount() {
        view.setBasketCount(countersStorage.getBasketCount())
    }

    private fun subscribeAppSection() {
        // Every section the navigator emits, unknown included, is passed to the view, which
        // decides how to show it.
        disposables.add(navigator.appSectionUpdates
            .observeOnMain()
            .subscribeBy(onError = Timber.Forest::w, onNext = { section ->
                if (isAttached) {
                    view.highlightSection(section)
                }
            }))
    }

    /**
     * Labels are translated off the main thread and titles are applied on it. A section without a
     * label (search) gets no title; a null translation throws a null-pointer error, which goes to
     * the error handler.
     */
    private fun setSectionTitles() {
        disposables.add(view.sections
            .filter { section -> section.label != null }
            .flatMapSingle { section -> translateOneUseCase.translateFirst(section.label!!).map { translation -> Pair(section, translation) } }
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(onError = Timber.Forest::e, onNext = { (appSection, translation) ->
                if (isAttached) {
                    // The androidx Pair exposes nullable components, hence the non-null assertions
                    // after destructuring.
                    view.setSectionTitle(appSection!!, translation!!.value)

                }
            }))
    }

    /** Back needs nothing here: the navigator's section updates move the highlight. */
    fun onBackPressed() {
    }
}
