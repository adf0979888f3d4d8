/*
 * Converts consent categories between local and domain form: id, title, description and the
 * toggleable flag are copied, and each tool is mapped through ConsentToolMapper in list order.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.ConsentCategory
import com.ellelia.common.local.configuration.model.LocalConsentCategory

internal class ConsentCategoryMapper(private val toolMapper: ConsentToolMapper) {

    fun toDomain(from: LocalConsentCategory): ConsentCategory {
        return ConsentCategory(
            from.id, from.title, from.description, from.toggleable, from.tools.map { toolMapper.toDomain(it) }
        )
    }

    fun toLocal(from: ConsentCategory): LocalConsentCategory {
        return LocalConsentCategory(
            from.id, from.title, from.description, from.toggleable, from.tools.map { toolMapper.toLocal(it) }
        )
    }
}
