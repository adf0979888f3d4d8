package app.di

import activity.ActivityDialogs
import activity.ActivityLifecycle
import activity.ActivityMenu
import activity.ActivityNavigator
import activity.ActivityPermissions
import activity.ActivityPresenter
import com.ellelia.app.mainscreen.MainActivity
import dagger.Module
import dagger.Provides

/**
 * The injection module providing the dependencies of the [MainActivity].
 */
@Module
class MainActivityModule {

    /**
     * Provides the [ActivityNavigator] of the given [mainActivity] to be injected.
     */
    @Provides
    fun provideActivityHost(mainActivity: MainActivity): ActivityNavigator = mainActivity

    /**
     * Provides the [ActivityPresenter] of the given [mainActivity] to be injected.
     */
    @Provides
    fun provideActivityRouter(mainActivity: MainActivity): ActivityPresenter = mainActivity

    /**
     * Provides the [WebViewHost] of the given [fragment] to be injected.
     */
    @Provides
    fun provideFragmentView(fragment: WebViewFragment): WebViewHost = fragment

    /**
     * Provides the [ActivityDialogs] of the given [mainActivity] to be injected.
     */
    @Provides
    fun provideActivityDialogs(mainActivity: MainActivity): ActivityDialogs = mainActivity

    /**
     * Provides the [ActivityPermissions] of the given [mainActivity] to be injected.
     */
    @Provides
    fun provideActivityPermissions(mainActivity: MainActivity): ActivityPermissions = mainActivity

    /**
     * Provides the [WebViewFragment.FragmentCallbacks] of the given [mainActivity] to be injected.
     */
    @Provides
    fun provideActivityCallbacks(mainActivity: MainActivity): WebViewFragment.FragmentCallbacks = mainActivity

    /**
     * Provides the [ActivityMenu] of the given [mainActivity] to be injected.
     */
    @Provides
    fun provideActivityMenu(mainActivity: MainActivity): ActivityMenu = mainActivity

    /**
     * Provides the [ActivityLifecycle] of the given [mainActivity] to be injected.
     */
    @Provides
    fun provideActivityLifecycle(mainActivity: MainActivity): ActivityLifecycle = mainActivity

    /**
     * Provides the default instance of the [CacheSettings] to be injected.
     */
    @Provides
    fun provideCacheSettings(): CacheSettings {
        // No scope annotation, so Dagger calls this for every injection point and each consumer
        // gets its own CacheSettings; changing isDebugging on one instance leaves the others
        // unaffected.
        return CacheSettings().apply {
            // Set to false explicitly, so every CacheSettings injected through this module has
            // debugging off whatever the class default is.
            isDebugging = false
        }
    }

    /**
     * Provides the [FragmentRouter] of the given [fragment] to be injected.
     */
    @Provides
    fun provideFragmentRouter(fragment: WebViewFragment): FragmentRouter = fragment
}
