/*
 * Reads and writes ResponseLockerShare as JSON. It handles the share_message and share_subject
 * strings itself and passes every other field to the Response mapper. It needs no nested mappers,
 * because both fields are plain strings.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `ResponseLockerShare$$JsonObjectMapper` : JsonMapper<ResponseLockerShare>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }

    override fun parse(jp: JsonParser): ResponseLockerShare? {
        val instance = ResponseLockerShare()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }


    override fun parseField(
        instance: ResponseLockerShare?,
        fieldName: String?,
        jp: JsonParser
    ) {
        when (fieldName) {
            "share_message" -> {
                // getValueAsString(null) gives null for a JSON null or for an object or array. For
                // a number or boolean it gives the text, so a value of 5 is stored as "5".
                instance!!.shareMessage = jp.getValueAsString(null)
                return
            }
            "share_subject" -> {
                // A null result is stored as is, so if the key repeats, the last value wins, even
                // when it is null.
                instance!!.shareSubject = jp.getValueAsString(null)
                return
            }
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    override fun serialize(
        `object`: ResponseLockerShare,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Each string is written only when set, and the base fields follow in the same object.
        if (`object`.shareMessage != null) {
            jgen.writeStringField("share_message", `object`.shareMessage)
        }
        if (`object`.shareSubject != null) {
            jgen.writeStringField("share_subject", `object`.shareSubject)
        }
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
