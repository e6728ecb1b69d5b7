/*
 * Holds the section list decoded from the JSON key data.
 */
package com.example.tmstore.data.remote.response

import com.example.tmstore.data.remote.model.SectionNetwork
import kotlinx.serialization.Serializable

@Serializable
data class TmResponse(
    val data: List<SectionNetwork>
)
