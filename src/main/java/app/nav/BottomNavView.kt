package app.nav

import io.reactivex.rxjava3.core.Observable

/**
 * The main screen's navigation bar: the bottom navigation (BottomNavViewImpl) or the bottom app bar
 * (BottomNavigator). Its sections in menu order, their titles, the highlighted section and the
 * basket count. The two bars name the title and highlight members differently: each overrides one
 * name and the other calls it.
 */
interface BottomNavView {
    val sections: Observable<AppSection>

    fun setSectionTitle(appSection: AppSection, title: String) {
        showSectionTitle(appSection, title)
    }

    fun showSectionTitle(appSection: AppSection, title: String) {
        setSectionTitle(appSection, title)
    }

    fun highlightSection(appSection: AppSection) {
        showSection(appSection)
    }

    fun showSection(appSection: AppSection) {
        highlightSection(appSection)
    }

    fun setHighlightedSection(appSection: AppSection) {
        highlightSection(appSection)
    }

    fun setBasketCount(count: Int)
}

/** What holds the navigation bar (MainActivity); callers read it as appNavigationWrapper. */
interface ActivityScreen {
    fun getNavigationBarPresenter(): BottomNavView

    val appNavigationWrapper: BottomNavView
        get() = getNavigationBarPresenter()
}
