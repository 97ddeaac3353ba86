package app.inapp2

import inapp.model.NortaVanMeta
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Builds the meta payload with test_cid and test_inapp_version fields.
 */
fun buildPayload(nortaVanMeta: NortaVanMeta): JsonObject = buildJsonObject {
    // Field names are the keys the payload is read by; both values come straight from the meta
    // without any checks.
    put("test_cid", JsonPrimitive(nortaVanMeta.cid))
    put("test_inapp_version", JsonPrimitive(nortaVanMeta.version))
}
