/*
 * Works out which app section a fragment shows. For a web view fragment, it checks the current URL
 * against the endpoint URL resolved for each path name, with queries removed. For any other
 * fragment, it looks up the fragment's exact class. A null fragment and any unmatched case give
 * UNKNOWN. detectSectionAsync runs the same check inside a Single when it is subscribed.
 */
package app.nav

import androidx.fragment.app.Fragment
import app.categories.CategoryNavigationFragment
import app.configuration.LoadLocalizedEndpointUrlUseCase
import app.di.WebViewFragment
import io.reactivex.rxjava3.core.Single
import java.net.URI
import java.net.URISyntaxException

/**
 * Detects an instance of [AppSection] based on the class of the specified [Fragment],
 * or on the current URL of a [WebViewFragment].
 */
class AppSectionDetector(
    private val loadEndpointUrlByNameUseCase: LoadLocalizedEndpointUrlUseCase
) {

    companion object {

        /**
         * Only exact classes match, so a subclass of CategoryNavigationFragment is not found here.
         */
        private val sectionByClass = hashMapOf<Class<out Fragment>, AppSection>(
            CategoryNavigationFragment::class.java to AppSection.CATEGORIES
        )

        /**
         * The iteration order of this hash map decides which section wins when a URL matches
         * several endpoints.
         */
        private val sectionByPath = hashMapOf<String, AppSection>(
            "basket" to AppSection.BASKET,
            "search" to AppSection.SEARCH,
            "home" to AppSection.HOME
        )
    }

    fun detectAppSection(fragment: Fragment?): AppSection {
        val section = if (fragment != null) {
            if (fragment is WebViewFragment) {
                val currentUrl = fragment.getCurrentUrl()
                sectionForPath(currentUrl)
            } else {
                sectionForClass(fragment.javaClass)
            }
        } else null

        return section ?: AppSection.UNKNOWN
    }

    fun detectSectionAsync(fragment: Fragment): Single<AppSection> =
            Single.fromCallable { detectAppSection(fragment) }

    private fun sectionForClass(clazz: Class<out Fragment>) =
            sectionByClass[clazz]

    private fun sectionForPath(path: String?): AppSection {
        if (path.isNullOrBlank()) return AppSection.UNKNOWN

        // Endpoint URLs are resolved again on every call, and the search stops at the first match.
        sectionByPath.firstNotNullOfOrNull { (key, section) ->
            val endpointUrl = resolveEndpointUrl(key)
            if (path.urlContains(endpointUrl)) section else null
        }
                ?.let { return it }

        return AppSection.UNKNOWN
    }

    private fun resolveEndpointUrl(name: String): String =
            loadEndpointUrlByNameUseCase.execute(LoadLocalizedEndpointUrlUseCase.Params(name))

    @Throws(URISyntaxException::class)
    private fun normalizeUri(url: String): String {
        // trim query params
        val uri = URI(url)
        // The null query drops it, while scheme, authority, path and fragment are kept.
        return URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()
    }

    private fun String.urlContains(part: String): Boolean {
        // ignore all URL parts but scheme/authority/path; malformed URLs never match
        return try {
            // This is a plain substring test on the normalized strings, so an endpoint URL also
            // matches any longer URL that contains it.
            normalizeUri(this).contains(normalizeUri(part))
        } catch (e: URISyntaxException) {
            false
        }
    }
}
