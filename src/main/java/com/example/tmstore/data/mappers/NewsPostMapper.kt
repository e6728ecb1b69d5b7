package com.example.tmstore.data.mappers

import com.example.tmstore.data.remote.model.NewsNetwork
import com.example.tmstore.domain.entities.NewsEntity
import com.example.tmstore.ui.model.NewsPostUiModel

/**
 * Two functions here are named toDto. The receiver type, NewsPostUiModel or NewsNetwork, decides
 * which one runs. The UI id is written to id. Each list overload keeps the order of its input
 * and returns an empty list for empty input.
 */
object NewsPostMapper {
    /**
     * Маппер для [NewsEntity] в [NewsPostUiModel]
     */
    fun NewsEntity.toUiModel(): NewsPostUiModel = NewsPostUiModel(
        id = id,
        iblockId = iblockId,
        name = name,
        code = code,
        previewPicture = previewPicture,
        detailPicture = detailPicture,
        previewText = previewText,
        detailText = detailText
    )

    /**
     * Маппер для [NewsPostUiModel] в [NewsEntity]
     */
    fun NewsPostUiModel.toDto(): NewsEntity = NewsEntity(
        id = id,
        iblockId = iblockId,
        name = name,
        code = code,
        previewPicture = previewPicture,
        detailPicture = detailPicture,
        previewText = previewText,
        detailText = detailText
    )

    /**
     * Маппер для [NewsNetwork] в [NewsEntity]
     */
    fun NewsNetwork.toDto(): NewsEntity = NewsEntity(
        id = id,
        iblockId = iblockId,
        name = name,
        code = code,
        previewPicture = previewPicture,
        detailPicture = detailPicture,
        previewText = previewText,
        detailText = detailText
    )

    /**
     * Маппер для списка [NewsEntity] в список [NewsPostUiModel]
     */
    fun List<NewsEntity>.toUiModel(): List<NewsPostUiModel> = map { it.toUiModel() }

    /**
     * Маппер для списка [NewsNetwork] в список [NewsEntity]
     */
    fun List<NewsNetwork>.toEntity(): List<NewsEntity> = map { it.toDto() }
}
