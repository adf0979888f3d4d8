package app.core


import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import android.location.Location
import timber.log.Timber as a_2
import java.util.Calendar
import app.features.FeatureAvailability
import app.features.FeatureFlag
import app.permission.LocationPermissionRequester
import io.reactivex.rxjava3.core.Maybe as l_2
import io.reactivex.rxjava3.core.MaybeSource as n_2
import io.reactivex.rxjava3.core.Observable as p_2
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationParams
class LocationProvider(private val context: Context, private val featureAvailability: FeatureAvailability,
                       private val locationPermissionObtainer: LocationPermissionRequester) {

    private val locationSubject = PublishSubject.create<Location>()


    private val locationSubjectSafe: p_2<Location>
        get() {
            return locationSubject.hide()
        }

    private fun getLastKnownLocation(): Location? {
        var location: Location? = null
        if (featureAvailability.isAvailable(FeatureFlag.LOCALIZATION)) {
            location = SmartLocation.with(context).location()
                    .config(priority)
                    .getLastLocation()
            a_2.d("getLastLocation: %s", location);
        }
        return location
    }

    private fun publishLocation(location: Location) {
        a_2.d("handleLocationUpdate: %s", location)
        locationSubject.onNext(location)
    }

    private fun isProviderEnabled(): Boolean {
        val disposable = SmartLocation.with(context).location()
                .state()
                .isAnyProviderAvailable()
        return disposable
    }

    private fun canUseLocation(): Boolean {
        return featureAvailability.isAvailable(FeatureFlag.LOCALIZATION) && isGpsEnabled() && isProviderEnabled()
    }

    private fun isGpsEnabled(): Boolean {
        return SmartLocation.with(context).location()
                .state()
                .isGpsAvailable()
    }

    private fun requestOneFixUpdate() {
        if (!featureAvailability.isAvailable(FeatureFlag.LOCALIZATION)) {
            return
        }
        a_2.d("oneFixLocationUpdate: ")
        SmartLocation.with(context)
                .location()
                .config(priority)
                .oneFix()
                .start {
                    publishLocation(it)
                }
    }

    private fun createLocationSingle(): l_2<Location> {
        return l_2.defer { locationSingleOrEmpty() }
    }

    // Waits for the first location published after a one-fix request is started on subscribe
    private fun locationSingleOrEmpty(): n_2<Location> {
        var locationSingle: n_2<Location> = l_2.empty()
        if (canUseLocation()) {
            locationSingle = locationSubjectSafe
                    .doOnSubscribe {
                        requestOneFixUpdate()
                    }
                    .take(1L)
                    .firstElement()
        }
        return locationSingle
    }

    private fun resolveLocation(): n_2<Location> {
        var locationSingle: n_2<Location> = l_2.empty()
        if (canUseLocation()) {
            val location = getLastKnownLocation()
            if (location != null && isRecent(location)) {
                locationSingle = l_2.just(location)
            } else {
                locationSingle = createLocationSingle()
            }
        } else {
            locationSingle = locationPermissionObtainer.checkLocationPermission()
                    .flatMapMaybe { isGranted ->
                        if (isGranted)
                            createLocationSingle()
                        else l_2.empty()
                    }
        }
        return locationSingle
    }

    val location: l_2<Location>
        get() {
            return l_2.defer { resolveLocation() }
        }

    /** The location under the name the main screen calls: a recent one, else one fix; empty without. */
    fun requestLocation(): l_2<Location> = location

    fun isRecent(location: Location): Boolean {
        val c = Calendar.getInstance()
        c.add(Calendar.MINUTE, -5)
        return c.timeInMillis < location.time
    }

    companion object {
        private val priority = LocationParams.BEST_EFFORT
    }


}
