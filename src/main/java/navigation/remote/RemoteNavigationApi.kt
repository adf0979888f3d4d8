package navigation.remote

import ce.GET
import ce.Url
import com.ellelia.common.remote.navigation.model.RemoteNavigation
import wb.Single

interface RemoteNavigationApi {

    /**
     * The request address comes from the url argument, not a fixed path.
     */
    @GET
    fun fetchNavigation(@Url url: String) : Single<RemoteNavigation>

}
