/*
 * Converts a network section into the domain Section and attaches a parent section id supplied by
 * the caller.
 */
package com.example.tmstore.data.mappers

import com.example.tmstore.data.remote.model.SectionNetwork
import com.example.tmstore.domain.entities.Section

/**
 * The parent id comes from the argument, not from the network object. A null id on the network
 * object throws NullPointerException at the !! check.
 */
fun SectionNetwork.toDomain(parentSectionId: String?): Section {
    return Section(
        id = this.id!!,
        code = this.code,
        name = this.name,
        iblockId = this.iblockId,
        pictureSrc = this.pictureSrc,
        parentId = parentSectionId
    )
}
