package com.example.tmstore.data.remote.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * DTO-объект для секции каталога, получаемый с сервера.
 * @property id ID секции.
 * @property code Символьный код секции.
 * @property name Название секции.
 * @property iblockId ID инфоблока, к которому привязана секция.
 * @property parentId ID родительской секции.
 * @property pictureSrc URL изображения секции.
 * @property subSections Список дочерних секций под-категорий.
 * @property elements Список товаров, принадлежащих этой секции.
 */
@Serializable
data class SectionNetwork(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("CODE") val code: String? = null,
    @SerializedName("NAME") val name: String? = null,
    @SerializedName("IBLOCK_ID") val iblockId: String? = null,
    @SerializedName("PARENT_ID") val parentId: String? = null,
    @SerializedName("PICTURE_SRC") val pictureSrc: String? = null,
    @SerializedName("SUB_SECTIONS") val subSections: List<SectionNetwork>? = null,
    @SerializedName("ELEMENTS") val elements: List<ProductNetwork>? = null,
)
