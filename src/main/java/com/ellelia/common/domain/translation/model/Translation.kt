/*
 * Value-equal record tying a key and its text to a Locale.
 */
package com.ellelia.common.domain.translation.model

import java.util.Locale

data class Translation(
    val key: String,
    val value: String,
    val locale: Locale
)
