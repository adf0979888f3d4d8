package com.ellelia.common.remote.translation.model

/**
 * One translated text of a locale's translation file: its key and its text. The file is read into a
 * list of these by translation.RemoteTranslationAdapter (Gson).
 */
data class RemoteTranslation(
    val key: String,
    val value: String
)
