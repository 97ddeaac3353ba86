/*
 * Reads and writes RestHeaderButtonAttributes as JSON with LoganSquare's streaming Jackson API.
 * parse checks for an opening object, then walks its fields one by one and hands each to
 * parseField. parseField either fills a property directly or passes a nested object to the
 * RestCounter or RestHeaderButtonIndicator mapper, and any name it does not know goes to the
 * RootObject mapper. serialize writes the non-null properties, then lets the RootObject mapper add
 * its own fields inside the same object, so both the class's own fields and those of RootObject
 * travel in one JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestCounter

class `RestHeaderButtonAttributes$$JsonObjectMapper` : JsonMapper<RestHeaderButtonAttributes>() {

    companion object {

        /**
         * Each mapper is looked up once, when the companion is first used, and is then shared by
         * all instances. The parent mapper handles the fields declared on RootObject.
         */
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTHEADERBUTTONINDICATOR__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestHeaderButtonIndicator::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOUNTER__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestCounter::class.java)
    }

    override fun parse(jp: JsonParser): RestHeaderButtonAttributes? {
        val instance = RestHeaderButtonAttributes()

        // Advance to the first token if parsing has not started yet
        if (jp.currentToken == null) jp.nextToken()

        // If it is a mismatch, just return
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            // The whole value is skipped so the parser ends up past it. A caller reading an array
            // or an enclosing object can then go on with the next token.
            jp.skipChildren()
            return null
        }

        while ((jp.nextToken()) !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
            this.parseField(instance, fieldName, jp)
            // When parseField ignores an object or array value, the parser still sits on its START
            // token. Skipping its children moves to the matching end, so the next nextToken reads
            // a field name. For scalar values this call does nothing.
            jp.skipChildren()
        }


        return instance
    }

    override fun parseField(
        instance: RestHeaderButtonAttributes?,
        fieldName: String?,
        jp: JsonParser
    ) {
        // JSON names do not match property names one to one: "background_color" fills
        // backgroundColorLight and "state" fills indicatorState. A string field given as JSON null
        // becomes null through getValueAsString's default.
        when {
            "background_color_dark" == fieldName -> instance!!.backgroundColorDark = jp.getValueAsString(null)
            "background_color" == fieldName -> instance!!.backgroundColorLight = jp.getValueAsString(null)
            "counter" == fieldName -> instance!!.counter = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOUNTER__JSONOBJECTMAPPER.parse(jp)
            "image_url" == fieldName -> instance!!.imageUrl = jp.getValueAsString(null)
            "image_url_dark" == fieldName -> instance!!.imageUrlDark = jp.getValueAsString(null)
            "state" == fieldName -> instance!!.indicatorState = VALLAREL_SDK_DATA_REST_MODEL_RESTHEADERBUTTONINDICATOR__JSONOBJECTMAPPER.parse(jp)
            "title" == fieldName -> instance!!.title = jp.getValueAsString(null)
            "type" == fieldName -> instance!!.type = jp.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    /**
     * Null properties are left out rather than written as JSON null, so they read back as null
     * either way. With writeStartAndEnd false, only the field pairs are written, for a caller that
     * has already opened the object.
     */
    override fun serialize(`object`: RestHeaderButtonAttributes?, jgen: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`!!.backgroundColorDark != null) {
            jgen!!.writeStringField("background_color_dark", `object`!!.backgroundColorDark)
        }
        if (`object`!!.backgroundColorLight != null) {
            jgen!!.writeStringField("background_color", `object`!!.backgroundColorLight)
        }
        if (`object`!!.counter != null) {
            jgen!!.writeFieldName("counter")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOUNTER__JSONOBJECTMAPPER.serialize(`object`!!.counter, jgen, true)
        }
        if (`object`!!.imageUrl != null) {
            jgen!!.writeStringField("image_url", `object`!!.imageUrl)
        }
        if (`object`!!.imageUrlDark != null) {
            jgen!!.writeStringField("image_url_dark", `object`!!.imageUrlDark)
        }
        if (`object`!!.indicatorState != null) {
            jgen!!.writeFieldName("state")
            VALLAREL_SDK_DATA_REST_MODEL_RESTHEADERBUTTONINDICATOR__JSONOBJECTMAPPER.serialize(`object`!!.indicatorState, jgen, true)
        }
        if (`object`!!.title != null) {
            jgen!!.writeStringField("title", `object`!!.title)
        }
        if (`object`!!.type != null) {
            jgen!!.writeStringField("type", `object`!!.type)
        }
        // Passing false keeps the RootObject fields inside the object opened above instead of
        // starting a second, nested object.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

}
