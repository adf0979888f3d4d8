/*
 * Retrofit interface that fetches a translation list from a full URL passed at call time through
 * @Url.
 */
package app.translation2

import retrofit2.http.GET
import retrofit2.http.Url
import com.ellelia.common.remote.translation.model.RemoteTranslation
import io.reactivex.rxjava3.core.Single
interface TranslationApi {
    @GET
    fun fetchTranslations(@Url url: String): Single<List<RemoteTranslation>>
}
