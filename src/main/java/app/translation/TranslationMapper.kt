/*
 * Maps a remote translation and a caller-supplied locale into a domain Translation, copying key
 * and value unchanged.
 */
package app.translation

import com.ellelia.common.domain.translation.model.Translation
import com.ellelia.common.remote.translation.model.RemoteTranslation
import java.util.Locale

class TranslationMapper {

    data class Params(
        val translation: RemoteTranslation,
        val locale: Locale
    )

    fun toDomain(from: Params): Translation {
        return Translation(
            key = from.translation.key,
            value = from.translation.value,
            locale = from.locale,
        )
    }
}
