/*
 * Maps a network property to a domain Property field by field, using a random UUID when the id is
 * null, so mapping it twice yields different ids.
 */
package com.example.tmstore.data.mappers

import com.example.tmstore.data.remote.model.PropertyNetwork
import com.example.tmstore.domain.entities.Property
import java.util.UUID

fun PropertyNetwork.toDomain(): Property {
    return Property(
        id = this.id ?: UUID.randomUUID().toString(), // уникальный id
        iblockId = this.iblockId,
        name = this.name,
        active = this.active,
        sort = this.sort,
        value = this.value
    )
}
