/*
 * Retrofit interface that fetches one remote navigation document from a full URL as a Single.
 */
package navigation.remote

import retrofit2.http.GET
import retrofit2.http.Url
import com.ellelia.common.remote.navigation.model.RemoteNavigation
import io.reactivex.rxjava3.core.Single
interface RemoteNavigationApi {

    @GET
    fun fetchNavigation(@Url url: String) : Single<RemoteNavigation>

}
