package app.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.rx.observeOnMainSingle
import app.translation4.BatchTranslateUseCase
import timber.log.Timber as a_2
import k2.b_2
import io.reactivex.rxjava3.core.Single as w_2
class LocationPermissionRequester(
    private val activity: FragmentActivity,
    private val permissionUtil: PermissionUtil,
    private val translateUseCase: BatchTranslateUseCase
) {
    fun checkLocationPermission(): w_2<Boolean> = w_2.k {
        // When fine location is already granted, true is emitted with no dialog and no system
        // request.
        if (permissionUtil.isFineLocationGranted()) w_2.y(true)
        else showLocationInfo().s { requestFineLocation() }.D(false)
    }

    private fun showLocationInfo(): w_2<Boolean> = translateUseCase.translateAll(
        listOf("APP.PERMISSION.LOCALIZATION.INFO", "APP.PERMISSION.OK.LABEL", "APP.PERMISSION.CANCEL.LABEL")
    )
        .m { a_2.a.e(it, "translations error") }
        .observeOnMainSingle()
        .s { translations ->
            a_2.a.a("translations: $translations")

            w_2.j { emitter ->
                showPermissionDialog(
                    translations[0].value,
                    translations[1].value,
                    translations[2].value,
                    { _, _ -> emitter.c(true) },
                    { _, _ -> emitter.c(false) })
            }
        }

    /**
     * Each button forwards its dialog and button id unchanged to the matching callback.
     */
    private fun showPermissionDialog(
        message: String,
        positiveLabel: String,
        negativeLabel: String,
        onPositive: (dialog: DialogInterface, which: Int) -> Unit,
        onNegative: (dialog: DialogInterface, which: Int) -> Unit
    ) = b_2(activity).setMessage(message)
        .setPositiveButton(positiveLabel) { dialog, which -> onPositive(dialog, which) }
        .setNegativeButton(negativeLabel) { dialog, which -> onNegative(dialog, which) }
        .create().show()

    private fun requestFineLocation(): w_2<Boolean> = ha.b_2(activity)
        .n(ACCESS_FINE_LOCATION)
        .j0(1)
        .b0(false)
        .m { a_2.a.e(it, "error in showSystemLocationPermissionDialog()") }
}
