/*
 * Holds the decoded news list.
 */
package com.example.tmstore.data.remote.response

import com.example.tmstore.data.remote.model.NewsNetwork
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotations map JSON key newsData to data, for Gson or kotlinx.serialization.
 */
@Serializable
data class NewsResponse(
    @SerialName("newsData")
    @SerializedName("newsData")
    val data: List<NewsNetwork>
)
