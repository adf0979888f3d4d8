/*
 * Android entry point that builds the dependency graph, injects itself, then starts the
 * crash-reporting presenter. The presenter can call back into enableReporting, which logs the
 * Firebase project id and turns on Crashlytics collection. The same injected dispatching injector
 * is handed out as the app's Android injector.
 */
package com.ellelia.app.application.view

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import timber.log.Timber
import dagger.android.HasAndroidInjector
import app.di4.AppComponent
import app.di4.AppComponentFactory
import app.crashreporting.CrashReportingView
import app.crashreporting.CrashReportingPresenter
import javax.inject.Inject

open class MainApplication : Application(), HasAndroidInjector, CrashReportingView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: CrashReportingPresenter

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()
        // Must run before presenter.start(), because presenter is a lateinit field set only by
        // injection and reading it earlier throws.
        inject()
        presenter.start()
    }

    open fun inject() {
        AppComponentFactory.newAppComponentBuilder()
            .application(this)
            .build()
            .inject(this)
    }

    @Inject
    lateinit var firebaseApp: FirebaseApp

    /**
     * The graph that injected this application (set by AppComponentFactory.inject).
     */
    lateinit var component: AppComponent

    /**
     * Relies on firebaseApp having been injected, so it only works once inject() has run.
     */
    override fun enableReporting() {
        Timber.i("Firebase default project id: %s", firebaseApp.options.projectId)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
