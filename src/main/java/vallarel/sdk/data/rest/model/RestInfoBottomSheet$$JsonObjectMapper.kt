/*
 * Reads and writes RestInfoBottomSheet as JSON, and the one shared RestText mapper parses and
 * writes both title and content. parse walks the fields of a single object and hands each to
 * parseField. There is no parent mapper, so unknown names are ignored. serialize writes content
 * before title, in the order of its checks.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestInfoBottomSheet$$JsonObjectMapper` : JsonMapper<RestInfoBottomSheet>() {

    companion object {

        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestText::class.java)
    }

    override fun parse(jp: JsonParser): RestInfoBottomSheet? {
        val instance = RestInfoBottomSheet()

        // Advance to the first token if parsing has not started yet
        if (jp.currentToken == null) jp.nextToken()

        // If it is a mismatch, just return
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            // Anything other than an object is skipped whole and gives null.
            return null
        }

        while ((jp.nextToken()) !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
            this.parseField(instance, fieldName, jp)
            // Steps over an unknown object or array value, so the loop lands on the next field
            // name.
            jp.skipChildren()
        }


        return instance
    }

    override fun parseField(
        instance: RestInfoBottomSheet?,
        fieldName: String?,
        jp: JsonParser
    ) {
        // Only content and title are read; any other field is left for parse to skip.
        when {
            "content" == fieldName -> instance!!.content = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jp)
            "title" == fieldName -> instance!!.title = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jp)
        }
    }

    /**
     * Null parts are left out, so a sheet with no title is written with its content alone.
     */
    override fun serialize(`object`: RestInfoBottomSheet?, jgen: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`!!.content != null) {
            jgen!!.writeFieldName("content")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(`object`!!.content, jgen, true)
        }
        if (`object`!!.title != null) {
            jgen!!.writeFieldName("title")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(`object`!!.title, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

}
