package app.data

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The shop server's tracking API (Retrofit); DataSourceModule's provideWebTrackingApi creates it. Its URLs
 * are absolute, under the host URL that its sources are given.
 */
interface DataRepository {

    /** Stores one of the user's tracking switches ([type]: notifications, web or prudsys). */
    @POST
    fun setTracking(@Url url: String, @Query("type") type: String, @Query("enabled") enabled: Boolean): Completable

    /** Records one event ([event]: share_product or service_app). */
    @POST
    fun trackEvent(@Url url: String, @Query("event") event: String): Completable

    /** Sets the web tracking consent that the shop's pages read (a cookie) and answers it. */
    @GET
    fun trackingStatus(@Url url: String, @Query("enabled") enabled: Boolean): Completable
}
