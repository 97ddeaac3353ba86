/*
 * Maps the REST ShopService to and from JSON. parse creates an empty instance and feeds each field
 * to parseField, which sets the three string properties and sends any other name to the RootObject
 * mapper. serialize writes the non-null strings, then lets the RootObject mapper append its fields
 * inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `ShopService$$JsonObjectMapper` : JsonMapper<ShopService>() {

    /**
     * A value that isn't an object is skipped and null is returned. For each field the parser
     * steps from the name to the value before parseField runs. skipChildren then passes over
     * nested objects or arrays, which the string handlers read as null and leave unread.
     */
    override fun parse(jp: JsonParser): ShopService? {
        val instance = ShopService()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShopService, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "dark_icon_url" ->
                instance.darkIconUrl = jp.getValueAsString(null)
            "description" ->
                instance.description = jp.getValueAsString(null)
            "light_icon_url" ->
                instance.lightIconUrl = jp.getValueAsString(null)
            else ->
                parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            instance: ShopService,
            jgen: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.darkIconUrl != null) {
            jgen.writeStringField("dark_icon_url", instance.darkIconUrl)
        }
        if (instance.description != null) {
            jgen.writeStringField("description", instance.description)
        }
        if (instance.lightIconUrl != null) {
            jgen.writeStringField("light_icon_url", instance.lightIconUrl)
        }
        // false stops the parent from opening and closing a second object.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
