/*
 * Hands out Firebase objects from the SDK's getInstance calls, so repeated calls return shared
 * instances. It also exposes cacheExpirationSeconds, which computes to 7,200 seconds (two hours).
 */
package app.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseModule {

    /**
     * Interval in seconds defining how often remote config is refreshed from remote server.
     */
    val cacheExpirationSeconds: Int
        get() = 2 * 60 * 60

    fun provideFirebaseApp(context: Context): FirebaseApp =
        FirebaseApp.getInstance()

    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    fun provideFirebaseMessaging(): FirebaseMessaging =
        FirebaseMessaging.getInstance()

    /**
     * Gives the same result as provideFirebaseApp; the Context argument is not used.
     */
    fun provideFirebaseAppInstance(context: Context): FirebaseApp =
        FirebaseApp.getInstance()
}
