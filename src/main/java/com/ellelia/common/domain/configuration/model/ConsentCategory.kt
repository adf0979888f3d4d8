/*
 * Groups consent tools under an id, texts and a toggleable flag.
 */
package com.ellelia.common.domain.configuration.model

data class ConsentCategory(
    val id: String,
    val title: String,
    val description: String,
    val toggleable: Boolean,
    val tools: List<ConsentTool>
)
