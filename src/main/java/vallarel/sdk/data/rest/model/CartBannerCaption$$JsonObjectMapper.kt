/*
 * Reads and writes CartBannerCaption JSON, handling its four own keys and passing every other key
 * to the RootObject mapper so inherited properties are filled too. parse walks the object's fields
 * and calls parseField for each one. serialize writes the own string fields first, then lets the
 * parent mapper append its fields inside the same object before it is closed.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `CartBannerCaption$$JsonObjectMapper` : JsonMapper<CartBannerCaption>() {
    /**
     * Unmatched keys in parseField and the inherited fields in serialize both go through this
     * mapper; if RootObject used one of the four keys handled here, the branch in this class would
     * take it first.
     */
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): CartBannerCaption? {
        val instance = CartBannerCaption()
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
    override fun parseField(instance: CartBannerCaption, fieldName: String?, jp: JsonParser) {
        if ("action_text" == fieldName) {
            // A JSON null here leaves the non-null String property at its current value.
            jp.getValueAsString(null)?.let { instance.actionText = it }
            return
        }
        if ("header" == fieldName) {
            jp.getValueAsString(null)?.let { instance.header = it }
            return
        }
        if ("icon_url" == fieldName) {
            jp.getValueAsString(null)?.let { instance.iconUrl = it }
            return
        }
        if ("personalized_text" == fieldName) {
            // Unlike the three keys above, a JSON null here stores null, and serialize then omits
            // the key.
            instance.personalizedText = jp.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    @Throws(IOException::class)
    override fun serialize(`object`: CartBannerCaption, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jg.writeStartObject()
        if (`object`.actionText != null) jg.writeStringField("action_text", `object`.actionText)
        if (`object`.header != null) jg.writeStringField("header", `object`.header)
        if (`object`.iconUrl != null) jg.writeStringField("icon_url", `object`.iconUrl)
        if (`object`.personalizedText != null) jg.writeStringField(
            "personalized_text",
            `object`.personalizedText
        )
        // false keeps the parent from writing its own braces, so its fields join this object
        // instead of forming a nested one.
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) jg.writeEndObject()
    }
}
