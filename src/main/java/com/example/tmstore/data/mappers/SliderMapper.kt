package com.example.tmstore.data.mappers

import com.example.tmstore.data.storage.dto.SliderDto
import com.example.tmstore.domain.entities.Sliders
import com.example.tmstore.ui.model.SliderMainUiModel

object SliderMapper {

    fun Sliders.toDto(): SliderDto {
        val dto = SliderDto(
            uid = this.uid,
            detailPictureSrc = this.detailPictureSrc,
            id = this.id,
            name = this.name,
            previewPictureSrc = this.previewPictureSrc,
        )
        return dto
    }

    /**
     * uid is not passed, so the dto gets SliderDto's default uid.
     */
    fun SliderMainUiModel.toDto(): SliderDto {
        val entity = SliderDto(
            detailPictureSrc = this.detailPictureSrc,
            id = this.id,
            name = this.name,
            previewPictureSrc = this.previewPictureSrc,
        )
        return entity
    }

    /**
     * uid is not copied into Sliders, so it is lost on this conversion.
     */
    fun SliderDto.toEntity(): Sliders {
        val entity = Sliders(
            detailPictureSrc = this.detailPictureSrc,
            id = this.id,
            name = this.name,
            previewPictureSrc = this.previewPictureSrc,
        )
        return entity
    }

    fun SliderDto.toUiModel(): SliderMainUiModel {
        val uiModel = SliderMainUiModel(
            detailPictureSrc = this.detailPictureSrc,
            id = this.id,
            name = this.name,
            previewPictureSrc = this.previewPictureSrc,
        )
        return uiModel
    }

    /**
     * Each item goes through SliderDto, so the resulting Sliders never carry a uid.
     */
    fun List<SliderMainUiModel>.toEntity(): List<Sliders> {
        val entityList = this.map { it.toDto().toEntity() }
        return entityList
    }
}
