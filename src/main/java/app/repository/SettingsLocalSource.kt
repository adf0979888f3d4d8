package app.repository

/** The device's settings as read on the device (app.storage.LocalSettingsDataSource). */
interface SettingsLocalSource {

    /** Whether the app came preinstalled on the device. */
    fun loadSettings(): Boolean
}
