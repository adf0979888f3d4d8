/*
 * Each provider narrows the one before it: the MainApplication is handed out as Application, then
 * as Context, and the Resources come from that Context.
 */
package app.di4

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.ellelia.app.application.view.MainApplication

/** The application and what comes straight from it. */
class AppModule {
    fun provideApplication(application: MainApplication): Application = application

    fun provideContext(application: Application): Context = application

    fun provideResources(context: Context): Resources = context.resources
}
