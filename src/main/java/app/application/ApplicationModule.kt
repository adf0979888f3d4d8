package app.application

import app.crashreporting.CrashReportingView
import com.ellelia.app.application.view.MainApplication

class ApplicationModule {

    /**
     * The application object itself acts as the CrashReportingView; nothing is created.
     */
    fun provideApplication(application: MainApplication): CrashReportingView = application
}
