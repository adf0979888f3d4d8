package app.update


import timber.log.Timber
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.math.roundToInt

/**
 * Registers the install-state listener on each update check and drops it on the first state that
 * is not PENDING, DOWNLOADING or DOWNLOADED.
 */
class InAppUpdateManager(context: Context) {
 
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    private val installStateListener: InstallStateUpdatedListener = InstallStateUpdatedListener { state ->
            handleInstallState(state)
    }
    

 private fun handleInstallState(state: InstallState) {
    when (state.installStatus()) {
        // States that report download progress
        InstallStatus.PENDING, InstallStatus.DOWNLOADING -> {
            logDownloadProgress(state)
        }
        // DOWNLOADED keeps the listener registered and logs nothing.
        InstallStatus.DOWNLOADED -> Unit
        // Any other state stops listening
        else -> {
            completeUpdate()
        }
    }
}
private fun logDownloadProgress(state: InstallState) {
    // Skips logging while the total is zero, which would otherwise give infinity or NaN.
    if (state.totalBytesToDownload() == 0L) return
    // Example: 2,000 bytes downloaded of 8,000 logs "25%".
    val progress = state.bytesDownloaded().toFloat() / state.totalBytesToDownload() * 100f
    Timber.i("Downloading app update: ${progress.roundToInt()}%")
}
private fun completeUpdate() {
    appUpdateManager.unregisterListener(installStateListener)
}
fun checkForUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
    appUpdateManager.registerListener(installStateListener)
    appUpdateManager.appUpdateInfo
        .addOnSuccessListener(ImmediateUpdateListener(launcher))
}
    

    /**
     * Starts the immediate update flow when an update is offered and the immediate type is allowed.
     */
    private inner class ImmediateUpdateListener(
        private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    ) : (AppUpdateInfo) -> Unit {

        override fun invoke(info: AppUpdateInfo) {
            // Any other availability leaves the flow unstarted.
            if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return

            val immediateUpdateAllowed = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            if (immediateUpdateAllowed) {
                val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                appUpdateManager.startUpdateFlowForResult(info, launcher, options)
            }
        }
    }
}
