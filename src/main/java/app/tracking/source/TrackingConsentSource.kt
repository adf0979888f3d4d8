package app.tracking.source

import io.reactivex.rxjava3.core.Completable

/**
 * The user's web tracking consent as the shop's web pages know it (RemoteConsentAdapter over the
 * TrackingRemote).
 */
interface TrackingConsentSource {
    /** Hands the consent to the shop's server, which answers the status that it keeps. */
    fun setWebTrackingEnabled(enable: Boolean): Completable
}
