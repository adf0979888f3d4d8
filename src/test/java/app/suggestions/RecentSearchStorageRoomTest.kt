/*
 * Saves recent searches through the app component's storage and reads them back by prefix, running
 * each call on the io scheduler and blocking for its result. The single test checks five rules:
 * matching ignores case, a repeated name collapses to its newest entry, results come newest first,
 * the limit cuts the list, and a prefix with no match gives an empty list.
 */
package app.suggestions

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.ellelia.suggestions.model.RecentSearchSuggestion
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(AppTestRunner::class)
class RecentSearchStorageRoomTest {

    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    private fun save(name: String, time: Long) = component.recentSearches()
        .saveRecentSearch(RecentSearchSuggestion(name, Date(time))).subscribeOn(Schedulers.io()).blockingAwait()

    private fun search(prefix: String, limit: Int) = component.recentSearches()
        .searchSuggestions(prefix, limit).subscribeOn(Schedulers.io()).blockingGet()!!

    @Test
    fun savedSearchesComeBackByPrefixNewestFirstOnceEachUpToTheLimit() {
        save("Philips", 1_000)
        save("Laptop", 2_000)
        save("Phone Case", 3_000)
        // Saving the same name again at a later time leaves one entry for it, carrying the newer
        // date, 4000.
        save("Philips", 4_000)

        assertEquals(listOf(RecentSearchSuggestion("Philips", Date(4_000)), RecentSearchSuggestion("Phone Case", Date(3_000))),
            search("Ph", 5))
        // A lowercase prefix still matches, and a limit of 1 keeps only the newest match.
        assertEquals(listOf("Philips"), search("ph", 1).map { it.name })
        assertEquals(listOf(RecentSearchSuggestion.TYPE), search("La", 5).map { it.type })
        // Every character of the prefix must match, so the extra "x" excludes both entries that
        // start with "Ph".
        assertEquals(emptyList<Any>(), search("Phx", 5))
    }
}
