/*
 * Each openUrl call, null included, is appended to opened in call order.
 */
package host

import androidx.fragment.app.FragmentActivity
import app.navigation.UrlNavigator

/** In MainActivity's place, for the screens that it hosts: a plain activity that is their UrlNavigator and keeps the URLs opened. */
class NavigatorActivity : FragmentActivity(), UrlNavigator {
    val opened = mutableListOf<String?>()

    override fun openUrl(url: String?) {
        opened += url
    }
}
