/*
 * Wraps one key in a list for the batch translator and unwraps the single result.
 */
package app.translation4

import com.ellelia.common.domain.translation.model.Translation
import io.reactivex.rxjava3.core.Single
/**
 * Translates a single key and returns the first translation.
 */
class TranslateFirstUseCase(
    private val translateUseCase: BatchTranslateUseCase
) {

    fun translateFirst(param: String): Single<Translation> {
        return translateUseCase.translateAll(listOf(param))
            .map(FirstTranslationMapper)
    }

    private object FirstTranslationMapper : (List<Translation>) -> Translation {
        override fun invoke(input: List<Translation>): Translation {
            // first() throws NoSuchElementException on an empty list, which map turns into an
            // error of the Single.
            return input.first()
        }
    }
}
