/*
 * Maps RestSavedLineItemPreview to and from JSON. parse loops over one object's keys, and
 * parseField fills sku_id and sku_image and passes any other key to the RootObject mapper.
 * serialize writes each non-null field, then the parent's fields, inside one object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSavedLineItemPreview$$JsonObjectMapper` : JsonMapper<RestSavedLineItemPreview>() {

    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    override fun parse(jp: JsonParser): RestSavedLineItemPreview? {
        val instance = RestSavedLineItemPreview()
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

    override fun parseField(instance: RestSavedLineItemPreview, fieldName: String?, jp: JsonParser) {
        if ("sku_id" == fieldName) {
            // A JSON null leaves skuId null instead of reading a number, so {"sku_id": null} gives
            // null.
            instance.skuId = if (jp.currentToken !== JsonToken.VALUE_NULL) jp.intValue else null
        } else if ("sku_image" == fieldName) {
            // Numbers and booleans come back as their text, while a JSON null, object or array
            // gives null.
            instance.skuImage = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: RestSavedLineItemPreview, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null fields are left out entirely rather than written as JSON null.
        if (instance.skuId != null) {
            jgen.writeNumberField("sku_id", instance.skuId!!)
        }
        if (instance.skuImage != null) {
            jgen.writeStringField("sku_image", instance.skuImage)
        }
        // Passing false stops the parent mapper from opening a second object, so its fields land
        // inside this one.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
