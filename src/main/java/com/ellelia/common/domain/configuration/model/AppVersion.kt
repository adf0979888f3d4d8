/*
 * Pairs two version strings, one marked mandatory and one preferred.
 */
package com.ellelia.common.domain.configuration.model

data class AppVersion(val mandatory: String, val preferred: String)
