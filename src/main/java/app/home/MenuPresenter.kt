/*
 * Drives a bottom-sheet menu: start() loads a translated header title and the navigation
 * categories and hands each to the view, while onItemSelected turns a chosen entry into navigation
 * and closes the sheet once that completes. Categories depend on the login state and come from one
 * cached stream shared by the display and every selection lookup. Every subscription is added to
 * disposables from BasePresenter, and errors are only logged.
 */
package app.home

import drawer.BottomSheetView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import navigation.usecase.GetNavigationCategories
import navigation.usecase.NavigateUseCase
import app.mvp.BasePresenter
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoSingle
import timber.log.Timber
import app.translation4.TranslateFirstUseCase
import app.settings2.IsUserLoggedInUseCase

internal class MenuPresenter(
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val view: BottomSheetView,
    private val loadNavigationUseCase: GetNavigationCategories,
    private val entryClickedUseCase: NavigateUseCase,
    private val translateOneUseCase: TranslateFirstUseCase
) : BasePresenter<Any?>() {

    /**
     * The login check and category load run once, on first subscription; cache() replays that
     * result, success or error, to later subscribers.
     */
    private val navigation =
        isUserLoggedInUseCase.execute().flatMap { loggedIn ->
            loadNavigationUseCase.getCategories(GetNavigationCategories.LoggedInParams(loggedIn))
        }.cache()

    private fun loadMenuTitle() {
        disposables += translateOneUseCase.translateFirst("APP.MENU.TITLE")
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(
                onError = Timber::e,
                onSuccess = { translations -> view.setHeaderText(translations.value) }
            )
    }

    private fun observeNavigation() {
        disposables += navigation
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(
                onError = Timber::e,
                onSuccess = {
                    view.showNavigation(it)
                }
            )
    }

    fun onCloseClicked() {
        view.closeSheet()
    }

    fun onItemSelected(id: Int) {
        // An id matches the first entry, across all categories in order, whose hashCode equals it;
        // no match gives an error, which is logged and leaves the sheet open.
        disposables += navigation
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .flatMapCompletable { categories ->
                // Entries are identified by their hash code
                val entry = categories.flatMap { it.navigationEntries }.firstOrNull {
                    it.hashCode() == id
                }
                if (entry != null) {
                    entryClickedUseCase.navigate(
                        NavigateUseCase.Params(
                            entry.destinationUrl,
                            entry.action
                        )
                    )
                } else Completable.error(NullPointerException())
            }
            .doOnComplete { view.closeSheet() }
            .subscribeBy(
                onError = Timber::e
            )
    }

    /**
     * The two loads run independently; onItemSelected does not need start() first, since it
     * subscribes to navigation itself.
     */
    fun start() {
        loadMenuTitle()
        observeNavigation()
    }

}
