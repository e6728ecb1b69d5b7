package com.example.tmstore.data.remote.response

import com.example.tmstore.data.remote.model.NewsNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key is newsData, not data; the property name is ignored here.
 */
@Serializable
data class NewsResponse(
    @SerialName("newsData")
    val data: List<NewsNetwork>
)
