/*
 * Converts RestPlusSubscription to and from JSON as a LoganSquare mapper, using Jackson streaming.
 * parse walks the object field by field and passes each one to parseField. parseField sets the
 * string properties directly and hands texts and the badge to shared nested mappers. serialize
 * writes every non-null property back under the same key. Unknown keys are skipped on read, and
 * null properties are left out on write.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

internal class `RestPlusSubscription$$JsonObjectMapper` : JsonMapper<RestPlusSubscription>() {


    /**
     * Keep references to the `JsonMapper` of fields' type
     */
    companion object {
        /**
         * These are looked up once and shared by all calls. The text mapper serves description,
         * ribbon_text and value.
         */
        private val mPromoTagMapper = LoganSquare.mapperFor(RestPromoTag::class.java)
        private val mTextMapper = LoganSquare.mapperFor(RestText::class.java)
    }

    /**
     * A value that is not an object is skipped whole and gives null. After each field,
     * skipChildren moves the parser past any nested value that was not read, so the loop always
     * resumes on the next field name.
     */
    override fun parse(jp: JsonParser): RestPlusSubscription? {
        val instance = RestPlusSubscription()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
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

    override fun parseField(instance: RestPlusSubscription, fieldName: String?, jp: JsonParser) {
        if ("description" == fieldName) {
            instance.description = mTextMapper.parse(jp)
        } else if ("badge" == fieldName) {
            instance.badge = mPromoTagMapper.parse(jp)
        } else if ("prompt" == fieldName) {
            // getValueAsString(null) returns the text of a string, the textual form of a number or
            // boolean, and null for a JSON null, object or array.
            instance.prompt = jp.getValueAsString(null)
        } else if ("ribbon_text" == fieldName) {
            instance.ribbonText = mTextMapper.parse(jp)
        } else if ("selected" == fieldName) {
            // An explicit null stores null. A missing key leaves the null that the no-argument
            // constructor set.
            instance.selected = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
        } else if ("type" == fieldName) {
            instance.type = jp.getValueAsString(null)
        } else if ("value" == fieldName) {
            instance.value = mTextMapper.parse(jp)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written into an object the caller already
     * has open. Strings go through writeStringField, while texts and the badge go through the
     * nested mappers.
     */
    override fun serialize(`object`: RestPlusSubscription, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.description != null) {
            jgen.writeFieldName("description")
            mTextMapper.serialize(`object`.description, jgen, true)
        }
        if (`object`.badge != null) {
            jgen.writeFieldName("badge")
            mPromoTagMapper.serialize(`object`.badge, jgen, true)
        }
        if (`object`.prompt != null) {
            jgen.writeStringField("prompt", `object`.prompt)
        }
        if (`object`.ribbonText != null) {
            jgen.writeFieldName("ribbon_text")
            mTextMapper.serialize(`object`.ribbonText, jgen, true)
        }
        if (`object`.selected != null) {
            jgen.writeBooleanField("selected", `object`.selected!!)
        }
        if (`object`.type != null) {
            jgen.writeStringField("type", `object`.type)
        }
        if (`object`.value != null) {
            jgen.writeFieldName("value")
            mTextMapper.serialize(`object`.value, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
