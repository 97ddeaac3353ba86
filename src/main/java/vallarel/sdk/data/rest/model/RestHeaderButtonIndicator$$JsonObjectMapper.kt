/*
 * Reads and writes RestHeaderButtonIndicator as JSON. parse steps through the fields of one
 * object, and parseField fills value directly and progress_color through the RestColor mapper.
 * Other names go to the RootObject mapper. serialize writes the non-null fields and then the
 * RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor

class `RestHeaderButtonIndicator$$JsonObjectMapper` : JsonMapper<RestHeaderButtonIndicator>() {

    companion object {

        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestColor::class.java)
    }

    override fun parse(jp: JsonParser): RestHeaderButtonIndicator? {
        val instance = RestHeaderButtonIndicator()

        // Advance to the first token if parsing has not started yet
        if (jp.currentToken == null) jp.nextToken()

        // If it is a mismatch, just return
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            // A value that is not an object, such as a string or an array, is skipped whole and
            // gives null.
            jp.skipChildren()
            return null
        }

        while ((jp.nextToken()) !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
            this.parseField(instance, fieldName, jp)
            // Moves past any object or array that parseField left unread, so the loop's next token
            // is a field name or the closing brace.
            jp.skipChildren()
        }


        return instance
    }

    override fun parseField(
        instance: RestHeaderButtonIndicator?,
        fieldName: String?,
        jp: JsonParser
    ) {
        // A JSON null is checked for first so that value becomes null; getIntValue is meant for
        // numeric tokens.
        when {
            "progress_color" == fieldName -> instance!!.progressColor = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(jp)
            "value" == fieldName -> instance!!.value =
                    if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestHeaderButtonIndicator?, jgen: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`!!.progressColor != null) {
            jgen!!.writeFieldName("progress_color")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(`object`!!.progressColor, jgen, true)
        }
        if (`object`!!.value != null) {
            // The !! here rests on the null check just above, which tests the same property.
            jgen!!.writeNumberField("value", `object`!!.value!!)
        }
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

}
