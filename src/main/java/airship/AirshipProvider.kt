/*
 * Exposes the shared Urban Airship singleton through an injectable instance.
 */
package airship

import com.urbanairship.UAirship

class AirshipProvider {
    fun getAirship(): UAirship {
        return UAirship.shared()
    }
}
