/*
 * Holds one product as read from a remote JSON response, with Gson mapping each upper-case key
 * such as PREVIEW_PICTURE onto a Kotlin property.
 */
package com.example.tmstore.data.remote.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field except properties defaults to null, so direct construction must pass properties;
 * previewPictureSrc is the only var, so it can be replaced after parsing.
 */
@Serializable
data class ProductNetwork(
    @SerializedName("ID")
    val id: String? = null,

    @SerializedName("IBLOCK_ID")
    val iblockId: String? = null,

    @SerializedName("NAME")
    val name: String? = null,

    @SerializedName("CODE")
    val code: String? = null,

    @SerializedName("PREVIEW_PICTURE")
    var previewPictureSrc: String? = null,

    @SerializedName("DETAIL_PICTURE")
    val detailPictureSrc: String? = null,

    @SerializedName("PREVIEW_TEXT")
    val previewText: String? = null,

    @SerializedName("DETAIL_TEXT")
    val detailText: String? = null,

    @SerializedName("PARENT_ID")
    val parentId: String?=null,

    @SerializedName("PROPERTIES")
    val properties: List<PropertyNetwork>,

    @SerializedName("PRICE")
    val price: String? = null,

    )
