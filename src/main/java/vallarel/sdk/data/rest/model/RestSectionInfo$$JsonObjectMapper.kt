/*
 * Reads and writes RestSectionInfo as a JSON object with the keys "id", "section_layout" and
 * "title", all as strings. Unlike the other mappers in this package it has no parent mapper, so
 * keys it does not know are dropped. parse loops over the keys and calls parseField for each one,
 * and serialize writes only non-null fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JSON object mapper for [RestSectionInfo].
 */
class `RestSectionInfo$$JsonObjectMapper` : JsonMapper<RestSectionInfo>() {
    
    override fun parse(jsonParser: JsonParser): RestSectionInfo? {
        val instance = RestSectionInfo()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, including a JSON null, is skipped and yields null rather
        // than an empty RestSectionInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }
    
    override fun parseField(instance: RestSectionInfo?, fieldName: String?, jsonParser: JsonParser) {
        if ("id" == fieldName) {
            instance!!.id = jsonParser.getValueAsString(null)
        } else if ("section_layout" == fieldName) {
            instance!!.sectionLayout = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            // An unmatched key assigns nothing, and the skipChildren call in parse then skips its
            // value if it is an array or object.
            instance!!.title = jsonParser.getValueAsString(null)
        }
    }
    
    override fun serialize(`object`: RestSectionInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (`object`.sectionLayout != null) {
            jsonGenerator.writeStringField("section_layout", `object`.sectionLayout)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
