/*
 * Converts RestRatingScore to and from JSON with LoganSquare's Jackson streaming API. parse walks
 * the object's fields and hands each value to parseField, which fills action, count and value and
 * passes any other field name to the RootObject mapper. serialize writes only the non-null fields,
 * then lets the RootObject mapper add its own fields inside the same braces. The RootObject and
 * RestAction mappers are looked up once in the companion and shared by every call.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction

internal class `RestRatingScore$$JsonObjectMapper` : JsonMapper<RestRatingScore>() {
    override fun parse(jp: JsonParser): RestRatingScore? {
        val instance = RestRatingScore()
        // At the top level the parser may not have been advanced yet, so it is moved onto the
        // first token before that token is checked.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Input that is not an object, such as an array or a JSON null, is skipped whole and
        // yields null rather than an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            // Moves from the field name to its value, so parseField always starts on the value
            // token.
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips an object or array value that parseField left unread, so the loop resumes at
            // the next field name; on a scalar, or after a nested mapper has consumed its object,
            // the parser does not move.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestRatingScore,
        fieldName: String?,
        jp: JsonParser
    ) {
        when {
            "action" == fieldName ->
                instance.action = restActionMapper.parse(jp)
            "count" == fieldName -> {
                // An explicit JSON null leaves count as null instead of turning it into 0.
                instance.count =
                    if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsInt() else null
            }
            "value" == fieldName -> {
                instance.value =
                    if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsDouble() else null
            }

            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestRatingScore,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.action != null) {
            generator.writeFieldName("action")
            // The field name is already written, so the nested action mapper is asked to write its
            // own braces.
            restActionMapper.serialize(`object`.action, generator, true)
        }
        if (`object`.count != null) {
            generator.writeNumberField("count", `object`.count!!)
        }
        if (`object`.value != null) {
            generator.writeNumberField("value", `object`.value!!)
        }

        // false keeps the parent's fields inside this object's braces instead of opening a second
        // object.
        parentObjectMapper.serialize(`object`, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )
        private val restActionMapper = LoganSquare.mapperFor(
            RestAction::class.java
        )
    }
}
