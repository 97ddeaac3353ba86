/*
 * Reads and writes RestCartConsolidationInfo as JSON, with both fields handed to the shared
 * RestText and RestBadge mappers. parse loops over fields as the other mappers here do, and
 * serialize writes only non-null fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestCartConsolidationInfo$$JsonObjectMapper` : JsonMapper<RestCartConsolidationInfo>() {

    override fun parse(jp: JsonParser): RestCartConsolidationInfo? {
        val restCartConsolidationInfo = RestCartConsolidationInfo()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value such as null is skipped, and the caller receives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(restCartConsolidationInfo, fieldName, jp)
            // Unknown fields and anything the nested mappers leave unread are skipped here, which
            // keeps the loop aligned on field names.
            jp.skipChildren()
        }
        return restCartConsolidationInfo
    }

    override fun parseField(
        restCartConsolidationInfo: RestCartConsolidationInfo,
        fieldName: String?,
        jp: JsonParser?
    ) {
        if ("in_cart_quantity_badge" == fieldName) {
            // The sub-mapper starts at the value token that parse has just advanced to.
            restCartConsolidationInfo.inCartQuantityBadge = badgeMapper.parse(jp)
        } else if ("required_quantity" == fieldName) {
            restCartConsolidationInfo.requiredQuantity = textMapper.parse(jp)
        }
    }

    override fun serialize(
        restCartConsolidationInfo: RestCartConsolidationInfo,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        restCartConsolidationInfo.inCartQuantityBadge?.let {
            jgen.writeFieldName("in_cart_quantity_badge")
            // Passing true makes the badge mapper write its own braces after the field name.
            badgeMapper.serialize(it, jgen, true)
        }
        restCartConsolidationInfo.requiredQuantity?.let {
            jgen.writeFieldName("required_quantity")
            textMapper.serialize(it, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    /**
     * Resolved once when the class loads and reused by every parse and serialize call.
     */
    companion object {
        private val textMapper: JsonMapper<RestText?> = LoganSquare.mapperFor(RestText::class.java)
        private val badgeMapper: JsonMapper<RestBadge> = LoganSquare.mapperFor(RestBadge::class.java)
    }
}
