/*
 * Hands out MainActivity's support fragment manager, so all the main screen's navigators work on
 * the same manager.
 */
package app.deeplink

import androidx.fragment.app.FragmentManager
import com.ellelia.app.mainscreen.MainActivity

/** The main screen's fragment manager (FragmentManagerProvider's module). */
class FragmentManagerModule {
    fun getFragmentManager(mainActivity: MainActivity): FragmentManager = mainActivity.supportFragmentManager
}
