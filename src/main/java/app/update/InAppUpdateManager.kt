package app.update


import timber.log.Timber
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import x2.a_2
import x2.b_2
import kotlin.math.roundToInt

/**
 * Registers the install-state listener on each update check and drops it on the first state that
 * is not 1, 2 or 11.
 */
class InAppUpdateManager(context: Context) {
 
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    private val installStateListener: b_2 = b_2 { state ->
            handleInstallState(state)
    }
    

 private fun handleInstallState(state: a_2) {
    when (state.c()) {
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
private fun logDownloadProgress(state: a_2) {
    // Skips logging while the total is zero, which would otherwise give infinity or NaN.
    if (state.e() == 0L) return
    // Example: a() of 2,000 and e() of 8,000 logs "25%".
    val progress = state.a().toFloat() / state.e() * 100f
    Timber.a.a("Downloading app update: ${progress.roundToInt()}%")
}
private fun completeUpdate() {
    appUpdateManager.d(installStateListener)
}
fun checkForUpdate(launcher: ActivityResultLauncher<IntentSenderRequest?>) {
    appUpdateManager.a(installStateListener)
    appUpdateManager.appUpdateInfo
        .e(ImmediateUpdateListener(launcher))
}
    

    /**
     * Starts the immediate update flow when an update is offered and the immediate type is allowed.
     */
    private inner class ImmediateUpdateListener(
        private val launcher: ActivityResultLauncher<IntentSenderRequest?>,
    ) : (AppUpdateInfo) -> Unit {

        override fun invoke(info: AppUpdateInfo) {
            // Any value other than 2 leaves the flow unstarted.
            if (info.c() != 2) return

            // 1 is the immediate update type
            val immediateUpdateAllowed = info.a(1)
            if (immediateUpdateAllowed) {
                val options = AppUpdateOptions.newBuilder(1).build()
                appUpdateManager.startUpdateFlowForResult(info, launcher, options)
            }
        }
    }
}
