/*
 * Translates keys one after another in a fixed locale, collecting the results in input order.
 */
package app.translation4

import app.translation3.TranslationSource
import com.ellelia.common.domain.translation.model.Translation
import java.util.Locale
import io.reactivex.rxjava3.core.Single
class BatchTranslateUseCase(
    private val translationRepository: TranslationSource,
    private val locale: Locale,
) {

    fun translateAll(param: List<String>): Single<List<Translation>> {
        // concat runs one request at a time; empty input yields an empty list, and any failure
        // fails the whole batch.
        return Single.concat(param.map { key ->
            translationRepository.translate(key, locale)
        })
            .toList()
    }
}
