package app.core


import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import android.location.Location
import timber.log.Timber as a_2
import java.util.Calendar
import r8.FeatureAvailability
import r8.FeatureFlag
import app.permission.LocationPermissionRequester
import io.reactivex.rxjava3.core.Maybe as l_2
import io.reactivex.rxjava3.core.MaybeSource as n_2
import io.reactivex.rxjava3.core.Observable as p_2
class LocationProvider(private val context: Context, private val featureAvailability: FeatureAvailability,
                       private val locationPermissionObtainer: LocationPermissionRequester) {

    private val locationSubject = PublishSubject.r0<Location>()


    private val locationSubjectSafe: p_2<Location>
        get() {
            return locationSubject.T()
        }

    private fun getLastKnownLocation(): Location? {
        var location: Location? = null
        if (featureAvailability.isAvailable(FeatureFlag.LOCALIZATION)) {
            location = nb.b_2.f(context).d()
                    .a(priority)
                    .b()
            a_2.a.a("getLastLocation: %s", location);
        }
        return location
    }

    private fun publishLocation(location: Location) {
        a_2.a.n("handleLocationUpdate: %s", location)
        locationSubject.e(location)
    }

    private fun isProviderEnabled(): Boolean {
        val disposable = nb.b_2.f(context).d()
                .e()
                .a()
        return disposable
    }

    private fun canUseLocation(): Boolean {
        return featureAvailability.isAvailable(FeatureFlag.LOCALIZATION) && isGpsEnabled() && isProviderEnabled()
    }

    private fun isGpsEnabled(): Boolean {
        return nb.b_2.f(context).d()
                .e()
                .d()
    }

    private fun requestOneFixUpdate() {
        if (!featureAvailability.isAvailable(FeatureFlag.LOCALIZATION)) {
            return
        }
        a_2.a.a("oneFixLocationUpdate: ")
        nb.b_2.f(context)
                .d()
                .a(priority)
                .c()
                .d {
                    publishLocation(it)
                }
    }

    private fun createLocationSingle(): l_2<Location> {
        return l_2.e { locationSingleOrEmpty() }
    }

    // Waits for the first location published after a one-fix request is started on subscribe
    private fun locationSingleOrEmpty(): n_2<Location> {
        var locationSingle: n_2<Location> = l_2.g()
        if (canUseLocation()) {
            locationSingle = locationSubjectSafe
                    .B {
                        requestOneFixUpdate()
                    }
                    .j0(1L)
                    .c0()
        }
        return locationSingle
    }

    private fun resolveLocation(): n_2<Location> {
        var locationSingle: n_2<Location> = l_2.g()
        if (canUseLocation()) {
            val location = getLastKnownLocation()
            if (location != null && isRecent(location)) {
                locationSingle = l_2.j(location)
            } else {
                locationSingle = createLocationSingle()
            }
        } else {
            locationSingle = locationPermissionObtainer.checkLocationPermission()
                    .u { isGranted ->
                        if (isGranted)
                            createLocationSingle()
                        else l_2.g()
                    }
        }
        return locationSingle
    }

    val location: l_2<Location>
        get() {
            return l_2.e { resolveLocation() }
        }

    fun isRecent(location: Location): Boolean {
        val c = Calendar.getInstance()
        c.add(Calendar.MINUTE, -5)
        return c.timeInMillis < location.time
    }

    companion object {
        private val priority = pb.b_2.d
    }


}
