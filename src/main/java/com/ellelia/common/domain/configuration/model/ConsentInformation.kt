/*
 * Bundles the consent title, description and label strings for one locale with its consent
 * categories.
 */
package com.ellelia.common.domain.configuration.model

import java.util.Locale

data class ConsentInformation(
    val language: Locale,
    val title: String,
    val description: String,
    val acceptAll: String,
    val saveSettings: String,
    val alwaysActive: String,
    val categories: List<ConsentCategory>
)
