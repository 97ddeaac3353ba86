/*
 * Reads and writes RestIconWithBackground as JSON and hands both fields to nested mappers:
 * icon_url goes to the RestIcon mapper and background_color to the RestColor mapper. Unlike the
 * header button mappers, this one has no parent mapper. parseField therefore has no fallback,
 * unknown names are dropped, and serialize writes only these two fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon

class `RestIconWithBackground$$JsonObjectMapper` : JsonMapper<RestIconWithBackground>() {

    companion object {

        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestColor::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestIcon::class.java)
    }

    override fun parse(jp: JsonParser): RestIconWithBackground? {
        val instance = RestIconWithBackground()

        // Advance to the first token if parsing has not started yet
        if (jp.currentToken == null) jp.nextToken()

        // If it is a mismatch, just return
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            // Input that is not an object is skipped and gives null rather than an empty instance.
            return null
        }

        while ((jp.nextToken()) !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
            this.parseField(instance, fieldName, jp)
            // An unknown field whose value is an object or an array is skipped here, since
            // parseField leaves such values unread.
            jp.skipChildren()
        }


        return instance
    }

    override fun parseField(
        instance: RestIconWithBackground?,
        fieldName: String?,
        jp: JsonParser
    ) {
        // The JSON key icon_url fills icon. Its value is handed whole to the RestIcon mapper and
        // is not read as a string here.
        when {
            "background_color" == fieldName -> instance!!.backgroundColor = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(jp)
            "icon_url" == fieldName -> instance!!.icon = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jp)
        }
    }

    /**
     * Only non-null fields are written. With writeStartAndEnd false, only the field pairs are
     * written, for an object the caller has opened.
     */
    override fun serialize(`object`: RestIconWithBackground?, jgen: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`!!.backgroundColor != null) {
            jgen!!.writeFieldName("background_color")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(`object`!!.backgroundColor, jgen, true)
        }
        if (`object`!!.icon != null) {
            jgen!!.writeFieldName("icon_url")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(`object`!!.icon, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

}
