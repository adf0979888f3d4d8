package app.configuration.mapper

import com.ellelia.common.domain.configuration.model.ConsentTool
import com.ellelia.common.remote.configuration.model.RemoteConsentTool

/**
 * Maps the instances of type [RemoteConsentTool] to the instances of type [ConsentTool].
 */
class ConsentToolMapper {

    /**
     * Returns the [ConsentTool] representation of the given [RemoteConsentTool].
     */
    fun toConsentTool(from: RemoteConsentTool): ConsentTool {
        // Copies only id, title and description; the class holds no fields, so one instance can
        // serve every category.
        return ConsentTool(
            id = from.id,
            title = from.title,
            description = from.description
        )
    }
}
