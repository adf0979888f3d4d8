/*
 * Hosts the splash flow as the view of an injected SplashPresenter. Dagger fills the presenter and
 * fragment injector in onCreate, and the presenter runs initApplication on each start and is
 * detached on each stop. Its callbacks swap fragments into one container. Error fragments get a
 * retry listener that calls back the presenter's handler, and hideProgress restarts the app
 * process.
 */
package com.ellelia.app.splashscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resources.Layouts
import app.resources.Strings
import app.resources.ViewIds
import app.splash.SplashPresenter
import app.splash.SplashScreenView
import app.ui.screens.ErrorSplashFragment
import app.ui.screens.MaintenanceFragment
import app.ui.screens.SplashFragment
import com.jakewharton.processphoenix.ProcessPhoenix
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import logging.Logger
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
class SplashScreenActivity : AppCompatActivity(), HasAndroidInjector, SplashScreenView {

    companion object

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: SplashPresenter


    /**
     * Gives fragments attached here the injected dispatcher when they request injection through
     * HasAndroidInjector.
     */
    override fun androidInjector() = fragmentInjector

    override fun hideProgress() {
        // Restarts the whole app process instead of updating this screen.
        ProcessPhoenix.triggerRebirth(this)
    }

    override fun showRetryDialog(retryHandler: () -> Unit) {
        val maintenanceDialogFragment = MaintenanceFragment.newInstance()
        // A retry tap in the fragment reaches retryServerError, which runs the presenter's
        // retryHandler.
        maintenanceDialogFragment.setRetryListener { retryUrl: String, isNetworkError: Boolean -> run { retryServerError(retryHandler, retryUrl, isNetworkError) } }
        showFragment(maintenanceDialogFragment)
    }

    override fun showAcceptDialog(retryHandler: () -> Unit) {
        val errorTitle = resources.getString(Strings.APP_GLOBAL_NO_STORE_CONNECTION_HEADLINE)
        val errorExplanation = resources.getString(Strings.APP_GLOBAL_SERVER_ERROR_EXPLANATION)
        val retryLabel = resources.getString(Strings.APP_GLOBAL_SERVER_ERROR_RETRY)

        val fragmentNoConnection = ErrorSplashFragment.newInstance(errorTitle, errorExplanation, retryLabel)
        fragmentNoConnection.setRetryListener { retryUrl: String, isNetworkError: Boolean -> run { retryNoConnection(retryHandler, retryUrl, isNetworkError) } }
        showFragment(fragmentNoConnection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the fields are set before restored fragments
        // ask androidInjector for their dependencies.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_splash_screen)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once, and is paired with presenter.detach below.
        presenter.initApplication()
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun navigateToHome() {
        Logger.debug("showSplashScreen: ")
        // Shows SplashFragment in the splash container; no other activity is started here.
        showFragment(SplashFragment.newInstance())
    }

    private fun showFragment(fragment: Fragment) {
        // replace drops the fragment shown before, so one screen stays in the container; commit
        // after the activity has saved its state throws.
        supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.splash_screen_layout, fragment)
                .commit()
    }

    /**
     * The url and network flag from the fragment do not change either retry path; both just run
     * retryHandler.
     */
    private fun retryServerError(retryHandler: () -> Unit, retryUrl: String, isNetworkError: Boolean) {
        retryHandler.invoke()
    }

    private fun retryNoConnection(retryHandler: () -> Unit, retryUrl: String, isNetworkError: Boolean) {
        retryHandler.invoke()
    }

}
