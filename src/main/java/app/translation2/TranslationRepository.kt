/*
 * Fetches translations from every localized endpoint and maps each one to a domain object tagged
 * with its endpoint's locale.
 */
package app.translation2

import app.translation.TranslationMapper
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.domain.translation.model.Translation
import com.ellelia.common.remote.translation.model.RemoteTranslation
import translation.ListSingleFactory
import io.reactivex.rxjava3.core.Single
class TranslationRepository(
    private val api: TranslationApi,
    private val mapper: TranslationMapper
) : ListSingleFactory {

    /**
     * Single.concat runs the requests one after another, so list i matches
     * translationEndpoints[i]; endpoints [en, de] give the en items first. One failed request
     * fails the whole result, and no endpoints give an empty list.
     */
    override fun createSingle(translationEndpoints: List<LocalizedEndpoint>): Single<List<Translation>> =
        translationEndpoints.map { api.fetchTranslations(it.url) }
            .let { Single.concat(it) }
            .toList()
            .map { translations ->
                translations.flatMapIndexed { i: Int, remoteTranslations: List<RemoteTranslation> ->
                    remoteTranslations.map { remoteTranslation ->
                        mapper.toDomain(TranslationMapper.Params(remoteTranslation, translationEndpoints[i].locale))
                    }
                }
            }
}
