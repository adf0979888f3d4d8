package app.translation2

import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2
import com.ellelia.common.remote.translation.model.RemoteTranslation
import io.reactivex.rxjava3.core.Single as w_2
/**
 * The full URL is passed on each call, so every localized endpoint can use its own address.
 */
interface TranslationApi {
    @f_2
    fun fetchTranslations(@y_2 url: String): w_2<List<RemoteTranslation>>
}
