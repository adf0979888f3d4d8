package app.storage

import android.content.Context
import android.content.pm.ApplicationInfo
import app.repository.SettingsLocalSource

/** The device's settings as the app finds them on the device. */
class LocalSettingsDataSource(private val context: Context) : SettingsLocalSource {

    /** A preinstalled app is a system app (it stays one when an update is installed over it). */
    override fun loadSettings(): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
}
