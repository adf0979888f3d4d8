/*
 * Copies a consent tool's id, title and description between the local and domain models, in both
 * directions, with no other change.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.ConsentTool
import com.ellelia.common.local.configuration.model.LocalConsentTool

internal class ConsentToolMapper {

    fun toDomain(from: LocalConsentTool): ConsentTool {
        return ConsentTool(from.id, from.title, from.description)
    }

    fun toLocal(from: ConsentTool): LocalConsentTool {
        return LocalConsentTool(from.id, from.title, from.description)
    }
}
