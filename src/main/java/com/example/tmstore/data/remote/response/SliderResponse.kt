/*
 * Holds the slider items decoded from the JSON key data.
 */
package com.example.tmstore.data.remote.response

import com.example.tmstore.data.remote.model.SlidersNetwork
import kotlinx.serialization.Serializable

@Serializable
data class SliderResponse(
    val data: List<SlidersNetwork>
)
