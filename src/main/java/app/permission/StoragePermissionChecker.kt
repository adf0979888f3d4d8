package app.permission

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.tbruyelle.rxpermissions3.RxPermissions
class StoragePermissionChecker(private val activity: FragmentActivity, private val permissionUtil: PermissionUtil) {

    companion object {
        private const val PERMISSION = WRITE_EXTERNAL_STORAGE
    }

    /**
     * Negated, so true means no rationale should be shown for PERMISSION.
     */
    private fun isPermanentlyDenied() = !ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION)

    private fun requestStoragePermission(): Single<PermissionResult> =
        RxPermissions(activity)
            .request(PERMISSION)
            .take(1)
            .flatMap { if (it) Observable.just(PermissionResult.GRANTED) else Observable.just(if (isPermanentlyDenied()) PermissionResult.PERMANENTLY_DENIED else PermissionResult.DENIED) }
            .first(PermissionResult.DENIED)

    /**
     * A granted permission is never reported as permanently denied. Otherwise the system is asked;
     * a refusal without a rationale to show (never ask again) is permanently denied. Before the
     * first request there is no rationale either, so that check waits for the system's answer.
     */
    fun checkStoragePermission(): Single<PermissionResult> = when {
        permissionUtil.isPermissionGranted(PERMISSION) -> Single.just(PermissionResult.GRANTED)
        else -> requestStoragePermission()
    }
}
