/*
 * Reads and writes RestAdditionalServicesSection as JSON with Jackson's streaming parser. parse
 * walks the object's fields and hands each one to parseField, which fills title and content itself
 * and passes every other name to the RootObject mapper. serialize writes both strings, then has
 * the parent mapper add its fields to the same open object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAdditionalServicesSection$$JsonObjectMapper` : JsonMapper<RestAdditionalServicesSection>() {
    companion object {
        private val PARENT_OBJECT_MAPPER: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jp: JsonParser): RestAdditionalServicesSection? {
        val instance = RestAdditionalServicesSection()
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned by an enclosing mapper is left where it is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as an array or a string, is skipped whole and
        // yields null rather than an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This skips an object or array value that parseField left unread, so the next token
            // is the following field name. It does nothing after a scalar.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestAdditionalServicesSection?,
                            fieldName: String?,
                            jp: JsonParser) {
        when (fieldName) {
            "content" -> instance!!.content = jp.getValueAsString(null)
            "title" -> instance!!.title = jp.getValueAsString(null)
            else -> PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestAdditionalServicesSection,
                           jgen: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        `object`.content?.let { jgen!!.writeStringField("content", it) }
        `object`.title?.let { jgen!!.writeStringField("title", it) }
        // Passing false keeps the parent from opening a second object, so its fields land next to
        // content and title.
        PARENT_OBJECT_MAPPER.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }
}
