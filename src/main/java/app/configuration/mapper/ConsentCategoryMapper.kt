package app.configuration.mapper

import com.ellelia.common.domain.configuration.model.ConsentCategory
import com.ellelia.common.remote.configuration.model.RemoteConsentCategory

/**
 * Maps the instances of type [RemoteConsentCategory] to the instances of type [ConsentCategory].
 *
 * @property toolMapper The mapper mapping the tools of the categories.
 */
class ConsentCategoryMapper(private val toolMapper: ConsentToolMapper) {

    /**
     * Returns the [ConsentCategory] representation of the given [RemoteConsentCategory].
     */
    fun toConsentCategory(from: RemoteConsentCategory): ConsentCategory {
        // Tools keep their remote order, one ConsentTool per entry; an empty tool list gives a
        // category without tools rather than an error.
        return ConsentCategory(
            id = from.id,
            title = from.title,
            description = from.description,
            toggleable = from.toggleable,
            tools = from.tools.map { toolMapper.toConsentTool(it) }
        )
    }
}
