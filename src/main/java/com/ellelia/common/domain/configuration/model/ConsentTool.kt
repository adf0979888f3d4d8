/*
 * Holds one consent tool's id, title and description as strings.
 */
package com.ellelia.common.domain.configuration.model

data class ConsentTool(
    val id: String,
    val title: String,
    val description: String
)
