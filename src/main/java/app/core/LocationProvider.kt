/*
 * Produces at most one device location per subscription as a Maybe, gated by the LOCALIZATION
 * feature flag and by GPS and provider state. The location getter defers resolveLocation to
 * subscribe time. If location can be used, it returns a recent last known fix, or else a one-fix
 * request whose result is pushed into a shared PublishSubject and taken once. If location cannot
 * be used, it first asks the permission requester. Because the subject does not replay, the fix is
 * requested only after the waiting subscriber is attached.
 */
package app.core


import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import android.location.Location
import timber.log.Timber
import java.util.Calendar
import app.features.FeatureAvailability
import app.features.FeatureFlag
import app.permission.LocationPermissionRequester
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationParams
class LocationProvider(private val context: Context, private val featureAvailability: FeatureAvailability,
                       private val locationPermissionObtainer: LocationPermissionRequester) {

    private val locationSubject = PublishSubject.create<Location>()


    /**
     * The subject is exposed without its subject type, so readers can only observe it and cannot
     * push values.
     */
    private val locationSubjectSafe: Observable<Location>
        get() {
            return locationSubject.hide()
        }

    private fun getLastKnownLocation(): Location? {
        var location: Location? = null
        if (featureAvailability.isFeatureEnabled(FeatureFlag.LOCALIZATION)) {
            location = SmartLocation.with(context).location()
                    .config(priority)
                    .getLastLocation()
            Timber.d("getLastLocation: %s", location);
        }
        return location
    }

    private fun publishLocation(location: Location) {
        Timber.d("handleLocationUpdate: %s", location)
        locationSubject.onNext(location)
    }

    private fun isProviderEnabled(): Boolean {
        return SmartLocation.with(context).location()
                .state()
                .isAnyProviderAvailable()
    }

    private fun canUseLocation(): Boolean {
        return featureAvailability.isFeatureEnabled(FeatureFlag.LOCALIZATION) && isGpsEnabled() && isProviderEnabled()
    }

    private fun isGpsEnabled(): Boolean {
        return SmartLocation.with(context).location()
                .state()
                .isGpsAvailable()
    }

    private fun requestOneFixUpdate() {
        if (!featureAvailability.isFeatureEnabled(FeatureFlag.LOCALIZATION)) {
            return
        }
        Timber.d("oneFixLocationUpdate: ")
        SmartLocation.with(context)
                .location()
                .config(priority)
                .oneFix()
                .start {
                    // Every fix reaches all current subscribers of the subject, not only the one
                    // that started this request.
                    publishLocation(it)
                }
    }

    private fun createLocationSingle(): Maybe<Location> {
        // Deferring re-runs canUseLocation on each subscribe, so after permission is granted a fix
        // is attempted only if GPS and a provider are available; otherwise the result is empty.
        return Maybe.defer { locationSingleOrEmpty() }
    }

    // Waits for the first location published after a one-fix request is started on subscribe
    private fun locationSingleOrEmpty(): MaybeSource<Location> {
        var locationSingle: MaybeSource<Location> = Maybe.empty()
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

    private fun resolveLocation(): MaybeSource<Location> {
        var locationSingle: MaybeSource<Location> = Maybe.empty()
        if (canUseLocation()) {
            val location = getLastKnownLocation()
            // A null fix (flag off or none stored) or a stale one falls through to a fresh one-fix
            // request.
            if (location != null && isRecent(location)) {
                locationSingle = Maybe.just(location)
            } else {
                locationSingle = createLocationSingle()
            }
        } else {
            locationSingle = locationPermissionObtainer.checkLocationPermission()
                    .flatMapMaybe { isGranted ->
                        if (isGranted)
                            createLocationSingle()
                        else Maybe.empty()
                    }
        }
        return locationSingle
    }

    val location: Maybe<Location>
        get() {
            return Maybe.defer { resolveLocation() }
        }

    /** The location under the name the main screen calls: a recent one, else one fix; empty without. */
    fun requestLocation(): Maybe<Location> = location

    fun isRecent(location: Location): Boolean {
        val calendar = Calendar.getInstance()
        // For example, at 12:10:00 the cutoff is 12:05:00, so a fix taken at 12:06 is recent but
        // one taken exactly at 12:05:00 is not, because the comparison is strict. Both sides are
        // epoch milliseconds.
        calendar.add(Calendar.MINUTE, -5)
        return calendar.timeInMillis < location.time
    }

    companion object {
        private val priority = LocationParams.BEST_EFFORT
    }


}
