/*
 * Supplies the advertising ID. It reads the device ID from the remote source and stores either
 * that ID or a random UUID in the local source, depending on whether the analytics consent tool is
 * opted in.
 */
package app.advertising3

import app.repository.Repository
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ellelia.feature.domain.usecase.IsToolOptedInUseCase
import java.util.UUID
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
class AdvertisingIdRepository(
    private val localSource: AdvertisingIdLocalSource,
    private val remoteSource: AdvertisingIdSource,
    private val isConsentToolOptedInUseCase: IsToolOptedInUseCase
) : Repository {

    override fun getRemoteAdvertisingId(): Single<AdvertisingIdClient.Info> {
        return remoteSource.getAdvertisingId()
    }

    override fun fetchAdId(): Completable {
        return if (isConsentToolOptedInUseCase.isToolOptedIn(IsToolOptedInUseCase.ConsentToolKey.ANALYTICS)) {
            remoteSource
                .getAdvertisingId()
                .flatMapCompletable { localSource.saveAdvertisementId(it.id!!) }
        } else {
            // Without analytics consent, a new random UUID is stored on each call, so the saved
            // value changes every time fetchAdId runs.
            localSource.saveAdvertisementId(UUID.randomUUID().toString())
        }
    }

    companion object
}
