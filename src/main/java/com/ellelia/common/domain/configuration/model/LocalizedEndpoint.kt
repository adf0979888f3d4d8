/*
 * Ties one named endpoint to its URL for a given locale.
 */
package com.ellelia.common.domain.configuration.model

import java.util.Locale

data class LocalizedEndpoint(val locale: Locale, val name: LocalizedEndpointName, val url: String)
