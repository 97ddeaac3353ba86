/*
 * Reads and writes RestCartBuyingOption as a JSON object through streaming Jackson tokens. parse
 * walks the object field by field and hands each value to parseField. parseField fills the
 * matching property and passes nested title, description and badge objects to the shared RestText
 * and RestBadge mappers. serialize writes back only the non-null properties, so a round trip
 * leaves absent fields absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestCartBuyingOption$$JsonObjectMapper` : JsonMapper<RestCartBuyingOption>() {

    override fun parse(jp: JsonParser): RestCartBuyingOption? {
        val restCartBuyingOption = RestCartBuyingOption()
        // A fresh parser has no current token yet, so it is advanced once before the check for the
        // opening brace.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, for example a JSON null or an array, is skipped whole and
        // yields null rather than an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(restCartBuyingOption, fieldName, jp)
            // Skips whatever parseField left unread, such as the value of an unknown field, so the
            // next loop step lands on a field name.
            jp.skipChildren()
        }
        return restCartBuyingOption
    }

    override fun parseField(
        restCartBuyingOption: RestCartBuyingOption,
        fieldName: String?,
        jp: JsonParser?
    ) {
        if ("badge" == fieldName) {
            restCartBuyingOption.badge = badgeMapper.parse(jp)
        } else if ("description" == fieldName) {
            restCartBuyingOption.description = textMapper.parse(jp)
        } else if ("disabled" == fieldName) {
            // An explicit JSON null keeps the property null instead of reading it as false.
            restCartBuyingOption.disabled = if (jp!!.currentToken != JsonToken.VALUE_NULL) {
                jp.booleanValue
            } else null
        } else if ("proposal_id" == fieldName) {
            restCartBuyingOption.proposalId = if (jp!!.currentToken != JsonToken.VALUE_NULL) {
                jp.longValue
            } else null
        } else if ("title" == fieldName) {
            restCartBuyingOption.title = textMapper.parse(jp)
        }
    }

    override fun serialize(
        restCartBuyingOption: RestCartBuyingOption,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        restCartBuyingOption.badge?.let {
            jgen.writeFieldName("badge")
            badgeMapper.serialize(it, jgen, true)
        }
        restCartBuyingOption.description?.let {
            jgen.writeFieldName("description")
            textMapper.serialize(it, jgen, true)
        }
        restCartBuyingOption.disabled?.let {
            jgen.writeBooleanField("disabled", it)
        }
        restCartBuyingOption.proposalId?.let {
            jgen.writeNumberField("proposal_id", it)
        }
        restCartBuyingOption.title?.let {
            jgen.writeFieldName("title")
            textMapper.serialize(it, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val textMapper: JsonMapper<RestText?> = LoganSquare.mapperFor(RestText::class.java)
        private val badgeMapper: JsonMapper<RestBadge> = LoganSquare.mapperFor(RestBadge::class.java)
    }
}
