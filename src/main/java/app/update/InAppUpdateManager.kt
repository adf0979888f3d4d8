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
import kotlin.math.roundToInt

/**
 * Registers the install-state listener on each update check and drops it on the first state that
 * is not 1, 2 or 11.
 */
class InAppUpdateManager(context: Context) {
 
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    private val installStateListener: InstallStateUpdatedListener = InstallStateUpdatedListener { state ->
            handleInstallState(state)
    }
    

 private fun handleInstallState(state: InstallState) {
    when (state.installStatus()) {
        // States that report download progress
        1, 2 -> {
            logDownloadProgress(state)
        }
        // State 11 keeps the listener registered and logs nothing.
        11 -> Unit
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
            // Any value other than 2 leaves the flow unstarted.
            if (info.updateAvailability() != 2) return

            // 1 is the immediate update type
            val immediateUpdateAllowed = info.isUpdateTypeAllowed(1)
            if (immediateUpdateAllowed) {
                val options = AppUpdateOptions.newBuilder(1).build()
                appUpdateManager.startUpdateFlowForResult(info, launcher, options)
            }
        }
    }
}
