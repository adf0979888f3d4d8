/*
 * Hands back the given MainActivity typed as an ActivityScreen.
 */
package app.deeplink

import app.nav.ActivityScreen
import com.ellelia.app.mainscreen.MainActivity

class ActivityProvider {
    fun provideActivity(mainActivity: MainActivity): ActivityScreen {
        return mainActivity
    }
}
