/*
 * Reads and writes LanveTiaRequest as JSON. parse checks that the value is an object and hands
 * each key to parseField, which fills the two own fields and passes any other key to the
 * RootObject mapper. serialize writes the own fields and then RootObject's fields into the same
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Maps LanveTiaRequest. itemId is carried as "item_id" and message as "body".
 */
class `LanveTiaRequest$$JsonObjectMapper` : JsonMapper<LanveTiaRequest>() {
    override fun parse(jp: JsonParser): LanveTiaRequest? {
        val instance = LanveTiaRequest()
        if(jp.currentToken == null) {
            jp.nextToken()
        }
        // A JSON null or array gives null, not an empty request, and skipChildren steps over an
        // array so the caller's parser stays aligned.
        if(jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LanveTiaRequest, fieldName: String?, jp: JsonParser) {
        // getValueAsString returns null for JSON null, objects and arrays, so the elvis keeps the
        // empty-string default.
        when {
            "item_id".equals(fieldName) -> instance.itemId = jp.getValueAsString(null) ?: instance.itemId
            "body".equals(fieldName) -> instance.message = jp.getValueAsString(null) ?: instance.message
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(obj: LanveTiaRequest?, jgen: JsonGenerator?, writeStartAndEnd: Boolean){
        if(writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (obj!!.itemId != null) {
            jgen!!.writeStringField("item_id", obj.itemId)
        }
        if (obj.message != null) {
            jgen!!.writeStringField("body", obj.message)
        }
        // Passing false keeps RootObject's fields inside this object's braces.
        parentObjectMapper.serialize(obj, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
