/*
 * Asks for fine location permission in two stages. It first shows a translated explanation dialog,
 * and only after the user agrees does it make the system request through RxPermissions. If the
 * permission is already granted, both stages are skipped. Every path ends as a single Boolean, and
 * failures count as not granted.
 */
package app.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.rx.observeOnMainSingle
import app.translation4.BatchTranslateUseCase
import timber.log.Timber
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Single
class LocationPermissionRequester(
    private val activity: FragmentActivity,
    private val permissionUtil: PermissionUtil,
    private val translateUseCase: BatchTranslateUseCase
) {
    /**
     * Deferred, so the grant check runs at each subscription rather than when the Single is built.
     * An error from translation, the dialog or the system request becomes false.
     */
    fun checkLocationPermission(): Single<Boolean> = Single.defer {
        if (permissionUtil.isFineLocationGranted()) Single.just(true)
        else showLocationInfo().flatMap { agreed -> if (agreed) requestFineLocation() else Single.just(false) }.onErrorReturnItem(false)
    }

    private fun showLocationInfo(): Single<Boolean> = translateUseCase.translateAll(
        listOf("APP.PERMISSION.LOCALIZATION.INFO", "APP.PERMISSION.OK.LABEL", "APP.PERMISSION.CANCEL.LABEL")
    )
        .doOnError { Timber.e(it, "translations error") }
        .observeOnMainSingle()
        .flatMap { translations ->
            Timber.d("translations: $translations")

            // Succeeds once, from whichever button or cancel fires first. Translations are read by
            // position, so they must come back in the requested order: message, positive label,
            // negative label.
            Single.create { emitter ->
                showPermissionDialog(
                    translations[0].value,
                    translations[1].value,
                    translations[2].value,
                    { _, _ -> emitter.onSuccess(true) },
                    { _, _ -> emitter.onSuccess(false) })
            }
        }

    /**
     * Each button forwards its dialog and button id unchanged to the matching callback. Cancelling
     * the dialog (back or an outside tap) counts as the negative button.
     */
    private fun showPermissionDialog(
        message: String,
        positiveLabel: String,
        negativeLabel: String,
        onPositive: (dialog: DialogInterface, which: Int) -> Unit,
        onNegative: (dialog: DialogInterface, which: Int) -> Unit
    ) = MaterialAlertDialogBuilder(activity).setMessage(message)
        .setPositiveButton(positiveLabel) { dialog, which -> onPositive(dialog, which) }
        .setNegativeButton(negativeLabel) { dialog, which -> onNegative(dialog, which) }
        .setOnCancelListener { dialog -> onNegative(dialog, DialogInterface.BUTTON_NEGATIVE) }
        .create().show()

    /**
     * Takes only the first result of the system request, and falls back to false if the stream
     * ends without one.
     */
    private fun requestFineLocation(): Single<Boolean> = RxPermissions(activity)
        .request(ACCESS_FINE_LOCATION)
        .take(1)
        .first(false)
        .doOnError { Timber.e(it, "error in showSystemLocationPermissionDialog()") }
}
