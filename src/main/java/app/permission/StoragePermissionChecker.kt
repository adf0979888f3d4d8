package app.permission

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable as p_2
import io.reactivex.rxjava3.core.Single as w_2
import com.tbruyelle.rxpermissions3.RxPermissions
class StoragePermissionChecker(private val activity: FragmentActivity, private val permissionUtil: PermissionUtil) {

    companion object {
        private const val PERMISSION = WRITE_EXTERNAL_STORAGE
    }

    /**
     * Negated, so true means no rationale should be shown for PERMISSION.
     */
    private fun isPermanentlyDenied() = !ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION)

    private fun requestStoragePermission(): w_2<PermissionState> =
        RxPermissions(activity)
            .request(PERMISSION)
            .take(1)
            .flatMap { if (it) p_2.just(PermissionState.GRANTED) else p_2.just(PermissionState.DENIED) }
            .first(PermissionState.DENIED)

    /**
     * Checked in order: a granted permission is never reported as permanently denied, and the
     * system request runs only when the first two checks fail.
     */
    fun checkStoragePermission(): w_2<PermissionState> = when {
        permissionUtil.isPermissionGranted(PERMISSION) -> w_2.just(PermissionState.GRANTED)
        isPermanentlyDenied() -> w_2.just(PermissionState.PERMANENTLY_DENIED)
        else -> requestStoragePermission()
    }
}
