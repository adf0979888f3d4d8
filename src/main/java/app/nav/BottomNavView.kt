/*
 * The bar is driven one way: section taps come out of sections, while titles, the highlight and
 * the basket count go in. ActivityScreen supplies the current bar.
 */
package app.nav

import io.reactivex.rxjava3.core.Observable

/**
 * The main screen's navigation bar: the bottom navigation (BottomNavViewImpl) or the bottom app bar
 * (BottomNavigator). Its sections in menu order, their titles, the highlighted section and the
 * basket count.
 */
interface BottomNavView {
    val sections: Observable<AppSection>

    fun setSectionTitle(appSection: AppSection, title: String)

    fun highlightSection(appSection: AppSection)

    fun setBasketCount(count: Int)
}

/** What holds the navigation bar (MainActivity); each call wraps the bar of the current layout anew. */
interface ActivityScreen {
    fun getAppNavigationWrapper(): BottomNavView
}
