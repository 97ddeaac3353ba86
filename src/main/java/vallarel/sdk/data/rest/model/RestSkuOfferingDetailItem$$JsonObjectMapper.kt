/*
 * Maps RestSkuOfferingDetailItem to and from JSON. The keys "icon", "text" and "subtext" are
 * handled here through the RestIcon and RestText mappers. Every other key, on both read and write,
 * goes to the RootObject mapper for the fields the class inherits. The parent mapper writes into
 * the same JSON object instead of a nested one.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestSkuOfferingDetailItem$$JsonObjectMapper` : JsonMapper<RestSkuOfferingDetailItem>() {

    /**
     * Same flow as the other mappers: the parser must sit on an opening object, and each key's
     * value is dispatched in turn.
     */
    override fun parse(jp: JsonParser): RestSkuOfferingDetailItem? {
        val instance = RestSkuOfferingDetailItem()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSkuOfferingDetailItem, fieldName: String, jp: JsonParser) {
        // "text" and "subtext" share a single RestText mapper, because both hold the same type.
        when (fieldName) {
            "icon" -> instance.icon = iconMapper.parse(jp)
            "text" -> instance.text = textMapper.parse(jp)
            "subtext" -> instance.subtext = textMapper.parse(jp)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestSkuOfferingDetailItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        // Absent parts are left out of the output instead of being written as null.
        `object`.icon?.let { icon ->
            jgen.writeFieldName("icon")
            iconMapper.serialize(icon, jgen, true)
        }
        `object`.subtext?.let { subtext ->
            jgen.writeFieldName("subtext")
            textMapper.serialize(subtext, jgen, true)
        }
        `object`.text?.let { text ->
            jgen.writeFieldName("text")
            textMapper.serialize(text, jgen, true)
        }
        // false stops the parent mapper from opening a second object, so the inherited fields end
        // up inside these braces.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        /**
         * Resolved once in the companion object, so every instance of this mapper shares them.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
        private val textMapper = LoganSquare.mapperFor<RestText>(RestText::class.java)
        private val iconMapper = LoganSquare.mapperFor<RestIcon>(RestIcon::class.java)
    }
}
