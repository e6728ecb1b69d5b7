/*
 * Converts slider data between the domain, storage-DTO and UI shapes, using SliderDto as the
 * common middle form.
 */
package com.example.tmstore.data.mappers

import com.example.tmstore.data.storage.dto.SliderDto
import com.example.tmstore.domain.entities.Sliders
import com.example.tmstore.ui.model.SliderMainUiModel

/**
 * These are member extensions, so callers must import them from SliderMapper or call them inside
 * with(SliderMapper).
 */
object SliderMapper {

    /**
     * Only this conversion copies uid. The other builders leave it out, so SliderDto's default uid
     * applies.
     */
    fun Sliders.toDto(): SliderDto {
        return SliderDto(
            uid = this.uid,
            detailPictureSrc = this.detailPictureSrc,
            id = this.id,
            name = this.name,
            previewPictureSrc = this.previewPictureSrc,
        )
    }

    fun SliderMainUiModel.toDto(): SliderDto {
        return SliderDto(
            detailPictureSrc = this.detailPictureSrc,
            id = this.id,
            name = this.name,
            previewPictureSrc = this.previewPictureSrc,
        )
    }

    /**
     * uid is not carried over to Sliders.
     */
    fun SliderDto.toEntity(): Sliders {
        return Sliders(
            detailPictureSrc = this.detailPictureSrc,
            id = this.id,
            name = this.name,
            previewPictureSrc = this.previewPictureSrc,
        )
    }

    fun SliderDto.toUiModel(): SliderMainUiModel {
        return SliderMainUiModel(
            detailPictureSrc = this.detailPictureSrc,
            id = this.id,
            name = this.name,
            previewPictureSrc = this.previewPictureSrc,
        )
    }

    /**
     * Each UI model is converted to a DTO first and then to an entity, so uid is lost along the
     * way. The list order is kept.
     */
    fun List<SliderMainUiModel>.toEntity(): List<Sliders> {
        return this.map { it.toDto().toEntity() }
    }
}
