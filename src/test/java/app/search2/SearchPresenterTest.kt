/*
 * Tests SearchPresenter wrapped around a FloatingSearchView built in a plain activity with the
 * search menu attribute. Queries and searches are observed through the presenter's streams.
 * Suggestion rows are found by walking the view tree, so the tests read what is actually drawn.
 * One test covers how each suggestion kind and an error are shown; the other covers which inputs
 * become a search.
 */
package app.search2

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.resources.Strings
import app.resources.ViewIds
import com.arlib.floatingsearchview.FloatingSearchView
import com.ellelia.app.R
import com.ellelia.suggestions.model.QueryInCategory
import com.ellelia.suggestions.model.RecentSearchSuggestion
import com.ellelia.suggestions.model.SearchTerm
import com.ellelia.suggestions.model.SuggestionsCategoryAttributes
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.util.Date

@RunWith(AppTestRunner::class)
class SearchPresenterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The menu attribute gives the bar its menu, which holds the search icon found by content
     * description.
     */
    private val searchView = FloatingSearchView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.floatingSearch_menu, "@menu/menu_search").build()).also { activity.setContentView(it) }
    private val searchBar = SearchPresenter(searchView)
    private val queryField = searchView.findViewById<EditText>(com.arlib.floatingsearchview.R.id.search_bar_text)

    /** The suggestion rows shown, each a search_suggestion_item. */
    private fun rows(): List<View> = views(searchView).filter { it.id == ViewIds.body }.map { it.parent.parent as View }

    /**
     * Walks depth-first, parent before children, so rows come back in the order the list shows
     * them.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * single throws unless exactly one view carries the search description.
     */
    private fun searchIcon() = views(searchView).single { it.contentDescription == activity.getString(Strings.search) }

    private fun View.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun typedTextGoesOutAndRowsAreDrawnByKind() {
        // The observer subscribes before any typing, so it also sees the initial empty query.
        val queries = searchBar.observeQueries().test()
        searchView.setSearchFocused(true)
        queryField.setText("ph")
        // Both the empty starting query and the typed text go out.
        queries.assertValues("", "ph")

        searchBar.setSuggestions(listOf(RecentSearchSuggestion("Philips", Date()), SearchTerm("Phone Case"),
            QueryInCategory("Philips Hue", SuggestionsCategoryAttributes("Smart Home/Lighting", "Lighting", "Philips Hue in Lighting", "12"))))

        // Destructuring needs at least three rows, and they follow the order of the list passed
        // in.
        val (recent, term, inCategory) = rows()
        assertEquals(listOf("Philips", "Phone Case", "Philips Hue"), rows().map { it.text(ViewIds.body).text.toString() })
        val history = recent.findViewById<ImageView>(ViewIds.left_icon)
        assertEquals(View.VISIBLE, history.visibility)
        assertNotNull(history.drawable)
        // A plain term's icon is INVISIBLE rather than GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, term.findViewById<View>(ViewIds.left_icon).visibility)
        // Only the in-category suggestion shows its category label.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows().map { it.text(ViewIds.category).visibility })
        assertEquals("Lighting", inCategory.text(ViewIds.category).text.toString())

        searchBar.showError("Please enter at least two characters.")
        // The error replaces all suggestions with a single row.
        val error = rows().single()
        assertEquals("Please enter at least two characters.", error.text(ViewIds.body).text.toString())
        assertEquals(Color.RED, error.text(ViewIds.body).currentTextColor)
        // The error row is not clickable and has no right icon, so it cannot become a search.
        assertFalse(error.isClickable)
        assertEquals(View.GONE, error.findViewById<View>(ViewIds.right_icon).visibility)
    }

    @Test
    fun aSubmitOfTwoOrMoreCharactersTheSearchIconOrAClickedSuggestionBecomesASearch() {
        val searches = searchBar.observeSearchTerms().test()
        searchView.setSearchFocused(true)
        queryField.setText("a")
        // One character is below the two-character minimum, so nothing goes out.
        queryField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        searches.assertNoValues()

        queryField.setText("phone")
        queryField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A valid submit clears the query and drops focus.
        assertEquals("", searchView.query)
        assertFalse(searchView.isSearchBarFocused)

        searchView.setSearchFocused(true)
        searchBar.setSuggestions(listOf(RecentSearchSuggestion("Philips", Date(1_000))))
        // Clicking a suggestion emits the suggestion itself, not a SearchTerm.
        rows().single().performClick()

        // The search icon focuses the bar, and once focused it searches whatever was typed.
        searchIcon().performClick()
        assertTrue(queryField.hasFocus())
        // Once the bar is focused, the icon searches even a single character, unlike the keyboard
        // submit.
        queryField.setText("a")
        searchIcon().performClick()
        searches.assertValues(SearchTerm("phone"), RecentSearchSuggestion("Philips", Date(1_000)), SearchTerm("a"))
    }
}
