package app.translation3

import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.domain.translation.model.Translation
import com.ellelia.common.local.translation.model.LocalTranslation
import dao.TranslationDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import translation.ListSingleFactory
import translation.TranslationFactory
import java.util.Locale

/**
 * The app's translations: answered from the translation database, which translateAll fills from
 * the given translation endpoints (remoteSource, the app.translation2.TranslationRepository).
 */
class TranslationRepositoryImpl(
    private val remoteSource: ListSingleFactory,
    private val translationDao: TranslationDao
) : TranslationSource, TranslationFactory {

    /**
     * The stored text of the key in the locale; fails when there is none.
     */
    override fun translate(text: String, locale: Locale): Single<Translation> =
        translationDao.findByKey(text, locale.toLanguageTag())
            .map { Translation(it.key, it.value, locale) }

    /**
     * Loads the translations of every endpoint and stores them, each under its endpoint's locale.
     */
    override fun translateAll(suggestions: List<*>): Completable =
        remoteSource.createSingle(suggestions.filterIsInstance<LocalizedEndpoint>())
            .flatMapCompletable { translations ->
                translationDao.insertAll((translations as List<*>).filterIsInstance<Translation>().map {
                    LocalTranslation(it.key, it.value, it.locale.toLanguageTag())
                })
            }

    override fun createSingle(key: String, locale: Locale) = translate(key, locale)

    override fun createCompletable(localizations: List<*>) = translateAll(localizations)
}
