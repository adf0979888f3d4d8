package app.configuration.mapper

import com.ellelia.common.domain.configuration.model.AppVersion
import com.ellelia.common.remote.configuration.model.RemoteAppVersion

/**
 * Maps the instances of type [RemoteAppVersion] to the instances of type [AppVersion].
 */
class AppVersionMapper {

    /**
     * Returns the [AppVersion] representation of the given [RemoteAppVersion].
     */
    fun toAppVersion(from: RemoteAppVersion): AppVersion {
        // Copies mandatory and preferred unchanged, with no validation or defaulting of the remote
        // values.
        return AppVersion(
            mandatory = from.mandatory,
            preferred = from.preferred
        )
    }
}
