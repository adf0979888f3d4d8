/*
 * Checks runtime permissions against the given Context and is true only when the result equals
 * PERMISSION_GRANTED; fine location is a preset case.
 */
package app.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionUtil(private val context: Context) {
    fun isFineLocationGranted() = isPermissionGranted(ACCESS_FINE_LOCATION)
    fun isPermissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
