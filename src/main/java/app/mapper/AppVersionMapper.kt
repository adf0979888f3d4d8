/*
 * Copies an AppVersion's mandatory and preferred values, in that order, into a new
 * LocalAppVersion.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.AppVersion
import com.ellelia.common.local.configuration.model.LocalAppVersion

class AppVersionMapper {

    fun toLocal(from: AppVersion): LocalAppVersion {
        return LocalAppVersion(from.mandatory, from.preferred)
    }
}
