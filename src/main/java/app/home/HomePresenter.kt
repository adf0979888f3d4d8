/*
 * Drives a navigation drawer view: attach subscribes to the view's item clicks, auth status
 * changes, counter updates and header logo taps, and adds every subscription to the inherited
 * disposables. Navigation categories are fetched through GetNavigationCategories for the current
 * login state, drawn, and then used to rewrite badge titles. A clicked id triggers a fresh fetch
 * and dispatches the matching item to ActionHandler or UrlNavigator, then closes the drawer and
 * sends an analytics event. Clicked ids are also republished through clickEvents. Most private
 * methods use view, so attach must run before them.
 */
package app.home

import android.content.ClipData
import android.content.ClipboardManager
import app.navigation.NavigationAction
import app.action.ActionHandler
import app.analytics.GoogleAnalyticsUtil
import app.core.CredentialsStore
import app.drawer.DrawerNavigationView
import app.messaging.PushProvider
import app.mvp.BasePresenter
import app.rx.observeOnMainFlowable
import app.rx.observeOnMainMaybe
import app.rx.observeOnMainObservable
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoFlowable
import app.rx.subscribeOnIoMaybe
import app.rx.subscribeOnIoSingle
import app.navigation.UrlNavigator
import com.ellelia.app.model.authentication.AuthenticationInteractor
import com.ellelia.app.model.user.CountersStorage
import com.ellelia.app.navigation.model.NavigationItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import navigation.mapper.NavigationItemMapper
import navigation.usecase.GetNavigationCategories
import timber.log.Timber

open class HomePresenter(
    private val actionHandler: ActionHandler,
    private val urlNavigator: UrlNavigator,
    private val userCredentialsStorage: CredentialsStore,
    private val googleAnalyticsUtil: GoogleAnalyticsUtil,
    private val authenticationInteractor: AuthenticationInteractor,
    private val countersStorage: CountersStorage,
    private val loadNavigationUseCase: GetNavigationCategories,
    private val legacyNavigationItemMapper: NavigationItemMapper,
    private val pushProvider: PushProvider,
    private val clipboardManager: ClipboardManager
) : BasePresenter<DrawerNavigationView>(), HomeScreen {

    /**
     * Relays each clicked item id to clickEvents subscribers; as a PublishSubject it gives late
     * subscribers no earlier ids.
     */
    private val clickSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Start time of the current header tap burst in milliseconds; 0 means no burst is open.
     */
    private var lastPushClickTime = 0L
    /**
     * Taps counted since lastPushClickTime; reset to 1 when a burst starts and to 0 after the
     * token is copied.
     */
    private var pushClickCount = 0

    /**
     * An action takes precedence over a url; an item with neither is only logged, yet the drawer
     * still closes and the generic event is still tracked.
     */
    private fun onItemClicked(item: NavigationItem) {
        if (item.action != null) {
            this.actionHandler.navigateTo(item.action)

            if (item.action == NavigationAction.OPEN_LOCALIZATION) {
                this.googleAnalyticsUtil.trackEvent(
                    "AppHomePage",
                    "AccessMarkets",
                    "Open",
                    "DrawerNavigation"
                )
            }
        } else if (item.url != null) {
            this.urlNavigator.openUrl(item.url)
        } else {
            Timber.w("Clicked a navigation item without an action/url: %s", item.title)
        }

        this.view.closeDrawer()
        val eventInfo = item.action?.toString() ?: item.url
        this.googleAnalyticsUtil.trackEvent("AppHomePage", "DrawerNavigation", "Open", eventInfo ?: "")
    }

    /**
     * Re-fetches all categories and keeps items whose first component equals the id, so no match
     * does nothing and duplicate ids open every match; the Boolean is always true.
     */
    private fun selectItemById(selectedItemId: Int): Boolean {
        val navigationItemSingle = buildNavigationItems()
            .filter { (id) -> id == selectedItemId }

        val disposable = navigationItemSingle
            .subscribeOnIoFlowable()
            .observeOnMainFlowable()
            .subscribeBy(onError = this::onNavigationLoadingError, onNext = this::onItemClicked)

        disposables.add(disposable)

        return true
    }

    private fun onNavigationLoadingError(e: Throwable) {
        Timber.e(e, "Error when loading navigation: ")
    }

    /**
     * Reads each counter synchronously and rewrites four drawer titles; actions missing from the
     * drawn navigation are skipped inside updateBadgeCount.
     */
    private fun refreshBadgeCounts() {
        updateBadgeCount(NavigationAction.OPEN_BASKET, countersStorage.getBasketCount())
        updateBadgeCount(
            NavigationAction.OPEN_PRODUCT_COMPARISON,
            countersStorage.getComparisonCount()
        )
        updateBadgeCount(NavigationAction.OPEN_WISHLIST, countersStorage.getWishlistCount())
        updateBadgeCount(
            NavigationAction.OPEN_PICKUP_TICKETS,
            countersStorage.getPickupTicketCount()
        )
    }

    /**
     * The header is bound synchronously before the fetch. Badges are refreshed only after
     * drawNavigation, because updateBadgeCount checks view.hasAction against what has been drawn.
     */
    private fun loadNavigationItems() {
        val isLoggedIn = this.authenticationInteractor.isLoggedIn()
        Timber.d("NEW_NAVIGATION refreshNavigationDrawerElements: loggedin %s", isLoggedIn)

        bindLoginState(isLoggedIn)
        val disposable = this.loadNavigationUseCase.getCategories(
            GetNavigationCategories.LoggedInParams(
                isLoggedIn
            )
        )
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(onError = this::onNavigationLoadingError, onSuccess = {
                this.view.drawNavigation(it)

                this.refreshBadgeCounts()
            })

        disposables.add(disposable)
    }

    /**
     * Fetches the items again and takes the first whose fourth component is the same enum
     * instance; e.g. title "Basket" with count 3 becomes "Basket (3)", while 0 or a negative count
     * leaves "Basket". With no matching item the Maybe completes empty and no title is set.
     */
    private fun updateBadgeCount(action: NavigationAction, count: Int) {
        if (!this.view.hasAction(action)) {
            return
        }

        val disposable = buildNavigationItems()
            .filter { (_, _, _, itemAction) -> itemAction === action }
            .firstElement()
            .map { (_, title) ->
                title + (if (count > 0) " ($count)" else "")
            }
            .subscribeOnIoMaybe()
            .observeOnMainMaybe()
            .subscribeBy(onError = Timber::w, onSuccess = {
                this.view.setActionTitle(action, it)
            })

        disposables.add(disposable)
    }

    private fun bindLoginState(loggedIn: Boolean) {
        // A null username leaves the header untouched, so it can keep showing the previous login
        // state.
        val username = this.userCredentialsStorage.getNavigationUsername()
        username?.let {
            this.view.setUserHeader(loggedIn, it)
        }
    }

    /**
     * Every call starts a new getCategories request for the current login state, then flattens the
     * category list and each category's entries, mapped one by one.
     */
    private fun buildNavigationItems(): Flowable<NavigationItem> {
        return this.loadNavigationUseCase.getCategories(
            GetNavigationCategories.LoggedInParams(
                this.authenticationInteractor.isLoggedIn()
            )
        )
            .toFlowable()
            .flatMapIterable { it }
            .flatMapIterable { category ->
                category.navigationEntries.map { legacyNavigationItemMapper.map(it) }
            }
    }

    // Tapping the header logo more than five times in quick succession copies the push token to the clipboard.
    private fun headerLogoTapped(unit: Unit) {
        // The window is measured from the first tap of a burst and is not extended: taps at 0,
        // 300, 600, 900, 1200 and 1500 ms reach a count of 6 and copy the token, but a sixth tap
        // at 2100 ms starts a new burst with count 1.
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastPushClickTime < 2000) {
            pushClickCount++
        } else {
            lastPushClickTime = currentTime
            pushClickCount = 1
        }

        if (pushClickCount > 5) {
            // Formatted as platform, a colon, then the token.
            val pushToken = "${pushProvider.platform}:${pushProvider.pushToken}"
            Timber.d("Push token copied to clipboard")
            val clip = ClipData.newPlainText("push token", pushToken)
            clipboardManager.setPrimaryClip(clip)

            // Resetting both values makes the next tap open a fresh burst instead of copying
            // again.
            pushClickCount = 0
            lastPushClickTime = 0
        }
    }

    override fun attach(view: DrawerNavigationView) {
        // super.attach runs first so that view is set before any subscription can call back into
        // it.
        super.attach(view)

        // The id reaches clickSubject before selectItemById sees it, so outside observers are
        // notified even if the lookup finds nothing.
        val selectedItemIdEvents = view.navigationItemClicks().doOnNext {
            this.clickSubject.onNext(it)
        }

        val disposable = selectedItemIdEvents.subscribeBy(
            onError = Timber::e,
            onNext = this::selectItemById
        )

        disposables.add(disposable)

        // Each auth status emission reloads the drawer and header for the new login state.
        val subscription =
            this.authenticationInteractor.getAuthStatusObservable().observeOnMainObservable()
                .subscribeBy(onError = Timber::w, onNext = { this.loadNavigationItems() })
        disposables.add(subscription)

        // Loads once explicitly, so the drawer is filled even if the auth observable emits nothing
        // on subscribe.
        this.loadNavigationItems()

        // Counter changes only retitle existing items and do not refetch the drawn navigation.
        val counterSubscription = this.countersStorage.getUpdates().observeOnMainObservable()
            .subscribeBy(
                onError = Timber::w,
                onNext = { this.refreshBadgeCounts() })
        disposables.add(counterSubscription)

        val headerLogoClicks = view.headerLogoTaps()
        val headerLogosClicksSubscription = headerLogoClicks.subscribeBy(
            onError = Timber::e,
            onNext = this::headerLogoTapped
        )

        disposables.add(headerLogosClicksSubscription)
    }

    /**
     * hide() exposes the subject only as an Observable, so callers cannot push ids into it.
     */
    val clickEvents: Observable<Int>
        get() = this.clickSubject.hide()
}
