/*
 * Feeds one stream of the shown section from two sides. openSection pushes the section it just
 * opened, and the subscription made in initialize pushes the section that the detector reads from
 * each new current fragment. Subscribers see the latest section at once and never the same one
 * twice in a row.
 */
package app.nav

import app.categories.CategoryRouter
import app.configuration.LoadEndpointUrlUseCase
import app.core.FragmentStackController
import app.home2.HomeNavigator
import app.navigation.NavigationAction
import app.navigation.UrlNavigator
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * The main screen's sections: opens home (HomeNavigator), categories (CategoryRouter) and the basket
 * (its endpoint URL through urlNavigator) in the content layout, and tells which section shows: the
 * one opened, and after each back-stack change the one that AppSectionDetector finds for the
 * fragment in the content layout.
 */
class Navigator(
    private val fragmentStack: FragmentStackController,
    private val sectionDetector: AppSectionDetector,
    private val homeNavigator: HomeNavigator,
    private val categoryRouter: CategoryRouter,
    private val urlNavigator: UrlNavigator,
    private val loadEndpointUrlUseCase: LoadEndpointUrlUseCase,
    private val openSearch: () -> Unit
) {
    /**
     * Keeps the last section pushed so a late subscriber gets it at once; it emits nothing until
     * the first push.
     */
    private val sections = BehaviorSubject.create<AppSection>()
    private val disposables = CompositeDisposable()

    /**
     * Hiding the subject stops callers from pushing. Opening HOME and then having the stack report
     * a home fragment yields a single HOME.
     */
    val appSectionUpdates: Observable<AppSection>
        get() = sections.hide().distinctUntilChanged()

    /**
     * Call this once before relying on back-stack updates. A stream error is logged and ends the
     * subscription, after which only openSection and onBackPressed push sections.
     */
    fun initialize() {
        disposables.add(fragmentStack.observeCurrentFragment()
            .map { sectionDetector.detectAppSection(it) }
            .subscribe(sections::onNext, Timber::w))
    }

    fun openSection(section: AppSection) {
        Timber.d("openSection: %s", section)
        when (section) {
            AppSection.HOME -> {
                // A home page that was just put in place (its view not made yet) is not put there again.
                val current = fragmentStack.currentFragment
                // With no current fragment, the tag comparison is null against a string and so
                // false, and the view is never read.
                val homePending = current?.tag == NavigationAction.OPEN_HOME.toString() && current.view == null
                if (!homePending && !homeNavigator.isHomeShowing()) homeNavigator.navigateHome()
            }
            AppSection.CATEGORIES -> categoryRouter.navigateToRoot()
            AppSection.BASKET -> urlNavigator.openUrl(
                loadEndpointUrlUseCase.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.BASKET)))
            AppSection.SEARCH -> openSearch()
            // Returns before pushing, so subscribers keep the previous section.
            AppSection.UNKNOWN -> return
        }
        sections.onNext(section)
    }

    /**
     * Re-reads the section from the fragment now on top; with no fragment, nothing is pushed.
     */
    fun onBackPressed() {
        fragmentStack.currentFragment?.let { sections.onNext(sectionDetector.detectAppSection(it)) }
    }
}
