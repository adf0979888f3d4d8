package app.advertising2

import app.advertising3.AdvertisingIdSource
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoSingle
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ellelia.app.application.view.MainApplication
import io.reactivex.rxjava3.core.Single as w_2
class AdvertisingIdProvider(private val application: MainApplication) : AdvertisingIdSource {
    override fun getAdvertisingId(): w_2<AdvertisingIdClient.Info>  {
        // getAdvertisingIdInfo blocks and throws when called on the main thread, so it runs inside
        // the lambda here.
        return w_2.fromCallable{  AdvertisingIdClient.getAdvertisingIdInfo(application) }.subscribeOnIoSingle().observeOnMainSingle()
    }

}
