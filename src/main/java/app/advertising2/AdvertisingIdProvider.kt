/*
 * Fetches the device advertising ID info through AdvertisingIdClient as a Single. fromCallable
 * defers the blocking lookup until subscription and turns any thrown exception into an error.
 */
package app.advertising2

import app.advertising3.AdvertisingIdSource
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoSingle
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ellelia.app.application.view.MainApplication
import io.reactivex.rxjava3.core.Single
class AdvertisingIdProvider(private val application: MainApplication) : AdvertisingIdSource {
    override fun getAdvertisingId(): Single<AdvertisingIdClient.Info>  {
        return Single.fromCallable{  AdvertisingIdClient.getAdvertisingIdInfo(application) }.subscribeOnIoSingle().observeOnMainSingle()
    }

}
