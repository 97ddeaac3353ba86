/*
 * Converts RestCartPackageOption to and from JSON through Jackson's streaming parser and
 * generator, as the LoganSquare JsonMapper for that type. parse walks the object's fields and
 * passes each name and value to parseField, which fills the matching property and ignores unknown
 * names. Nested values go to the mappers held in the companion object. serialize writes the
 * non-null properties back under the same JSON names.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestCartPackageOption$$JsonObjectMapper` : JsonMapper<RestCartPackageOption> () {
    override fun parse(jp: JsonParser?): RestCartPackageOption? {
        val instance = RestCartPackageOption()
        // A fresh parser has no current token, so it is advanced once onto the opening brace.
        if (jp!!.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object, such as a JSON null or an array, is skipped whole and
        // gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !=
                JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // When an unknown field's value is an object or array, this skips it so the loop next
            // reads a field name; otherwise it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestCartPackageOption?, fieldName: String?, jp: JsonParser?) {
        // An explicit JSON null leaves selected null, while a missing key keeps the constructor
        // default of false.
        when {
            "action" == fieldName -> instance!!.action = `RestCartPackageOption$$JsonObjectMapper`.restActionMapper.parse(jp)
            "icon" == fieldName -> instance!!.icon = `RestCartPackageOption$$JsonObjectMapper`.restIconMapper.parse(jp)
            "text" == fieldName -> instance!!.text = `RestCartPackageOption$$JsonObjectMapper`.restTextMapper.parse(jp)
            "message" == fieldName -> instance!!.message = `RestCartPackageOption$$JsonObjectMapper`.restCartMessageMapper
                    .parse(jp)
            "more_text" == fieldName -> instance!!.moreText = `RestCartPackageOption$$JsonObjectMapper`.restTextMapper
                    .parse(jp)
            "selected" == fieldName -> instance!!.selected = if (jp!!.currentToken == JsonToken.VALUE_NULL) null else
                jp.booleanValue
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, into an object the caller already
     * opened; a null object or generator throws at !!.
     */
    override fun serialize(`object`: RestCartPackageOption?, jgen: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`!!.action != null) {
            jgen!!.writeFieldName("action")
            `RestCartPackageOption$$JsonObjectMapper`.restActionMapper.serialize(`object`.action, jgen, true)
        }
        if (`object`.icon != null) {
            jgen!!.writeFieldName("icon")
            `RestCartPackageOption$$JsonObjectMapper`.restIconMapper.serialize(`object`.icon, jgen, true)
        }
        if (`object`.text != null) {
            jgen!!.writeFieldName("text")
            `RestCartPackageOption$$JsonObjectMapper`.restTextMapper.serialize(`object`.text, jgen, true)
        }
        if (`object`.message != null) {
            jgen!!.writeFieldName("message")
            `RestCartPackageOption$$JsonObjectMapper`.restCartMessageMapper.serialize(`object`.message, jgen, true)
        }
        if (`object`.moreText != null) {
            jgen!!.writeFieldName("more_text")
            `RestCartPackageOption$$JsonObjectMapper`.restTextMapper.serialize(`object`.moreText, jgen, true)
        }
        // An option parsed without a selected key still holds false, so it is written back with
        // selected set to false.
        if (`object`.selected != null) {
            jgen!!.writeBooleanField("selected", `object`.selected!!)
        }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        /**
         * Each mapper is looked up once; restTextMapper serves both text and more_text.
         */
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
        private val restCartMessageMapper = LoganSquare.mapperFor(RestCartMessage::class.java)
    }
}
