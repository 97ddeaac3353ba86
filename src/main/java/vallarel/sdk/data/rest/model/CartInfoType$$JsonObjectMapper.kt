/*
 * Reads and writes CartInfoType JSON with three optional string keys, sending every other key to
 * the BaseObject mapper. parse checks that the stream is on an object and feeds each field's value
 * to parseField. serialize writes the non-null strings, then asks the parent mapper to add its
 * fields without opening a new object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

@Suppress("RemoveRedundantQualifierName")
class `CartInfoType$$JsonObjectMapper` : JsonMapper<CartInfoType>() {
    private val parentObjectMapper: JsonMapper<BaseObject>

    init {
        // Set during construction, so the parent mapper is ready before parse or serialize can
        // run.
        parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): CartInfoType? {
        val instance = CartInfoType()
        if (jp.currentToken == null) jp.nextToken()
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

    @Throws(IOException::class)
    override fun parseField(instance: CartInfoType, fieldName: String?, jp: JsonParser) {
        if ("info" == fieldName) {
            // getValueAsString gives null for JSON null, objects and arrays, so such a value
            // clears the property.
            instance.info = jp.getValueAsString(null)
            return
        }
        if ("info_tooltip" == fieldName) {
            instance.infoTooltip = jp.getValueAsString(null)
            return
        }
        if ("info_type" == fieldName) {
            instance.infoType = jp.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    @Throws(IOException::class)
    override fun serialize(`object`: CartInfoType, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jg.writeStartObject()
        // Null strings are left out, so a property cleared by a JSON null does not reappear as
        // "info": null.
        if (`object`.info != null) jg.writeStringField("info", `object`.info)
        if (`object`.infoTooltip != null) jg.writeStringField("info_tooltip", `object`.infoTooltip)
        if (`object`.infoType != null) jg.writeStringField("info_type", `object`.infoType)
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) jg.writeEndObject()
    }
}
