/*
 * Holds one property record decoded from JSON; each field is a string, and stays null when its key
 * is absent.
 */
package com.example.tmstore.data.remote.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the uppercase SerializedName keys, while kotlinx.serialization ignores them and
 * matches the property names.
 */
@Serializable
data class PropertyNetwork(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("IBLOCK_ID") val iblockId: String? = null,
    @SerializedName("NAME") val name: String? = null,
    @SerializedName("ACTIVE") val active: String? = null,
    @SerializedName("SORT") val sort: String? = null,
    @SerializedName("VALUE") val value: String? = null,
)
