package app.application

import app.crashreporting.CrashReporter
import com.ellelia.app.application.view.MainApplication

class ApplicationModule {

    /**
     * The application object itself acts as the CrashReporter; nothing is created.
     */
    fun provideApplication(application: MainApplication): CrashReporter = application
}
