/*
 * Converts click metadata between the BrileBexClickMeta model and the ClickMetaEntity record. The
 * id, campaign info and timestamp are copied as they are. Both metadata objects are kept in the
 * entity as JSON strings, using the shared JsonProvider instance in each direction.
 */
package moengage.clicks

import core.JsonProvider
import tordadex.ClickMetaEntity
import brilebex.BrileBexClickDebugMetaData
import brilebex.BrileBexClickMeta
import brilebex.BrileBexClickMetaData

class ClickMetaMapper {
    /**
     * Decoding throws if a stored JSON string is malformed, and nothing here catches it.
     */
    fun fromEntity(clickMetaEntity: ClickMetaEntity) = BrileBexClickMeta(
        id = clickMetaEntity.id,
        campaignInfo = clickMetaEntity.campaignInfo,
        clickTimestamp = clickMetaEntity.clickTimestamp,
        debugMeta = if (clickMetaEntity.debugMeta.isNotBlank()) {
            // A blank string means there is no debug metadata, which matches toEntity writing an
            // empty string for null.
            JsonProvider.json().decodeFromString(
                BrileBexClickDebugMetaData.serializer(),
                clickMetaEntity.debugMeta
            )
        } else null,
        metaData = JsonProvider.json().decodeFromString(
            BrileBexClickMetaData.serializer(),
            clickMetaEntity.metaData
        )
    )

    fun toEntity(clickMeta: BrileBexClickMeta) = ClickMetaEntity(
        id = clickMeta.id,
        campaignInfo = clickMeta.campaignInfo,
        clickTimestamp = clickMeta.clickTimestamp,
        debugMeta = clickMeta.debugMeta?.let {
            // Null debug metadata becomes an empty string, so the entity field is never null.
            JsonProvider.json().encodeToString(
                BrileBexClickDebugMetaData.serializer(),
                it
            )
        }.orEmpty(),
        metaData = JsonProvider.json().encodeToString(
            BrileBexClickMetaData.serializer(),
            clickMeta.metaData
        )
    )
}
