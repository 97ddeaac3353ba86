/*
 * Reads and writes RestSuborderPreviewTimelineItem as a JSON object whose only known field,
 * checkpoint, is handled by the RestColor mapper. Other field names are read past and dropped.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor

class `RestSuborderPreviewTimelineItem$$JsonObjectMapper` :
    JsonMapper<RestSuborderPreviewTimelineItem>() {

    override fun parse(jp: JsonParser): RestSuborderPreviewTimelineItem? {
        val instance = RestSuborderPreviewTimelineItem()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // JSON null or any non-object value gives a null item, which the header conversion later
        // turns into a null color for that entry.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Needed after ignored fields whose value is an object or array, so the loop resumes
            // at the next field name instead of inside that value.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestSuborderPreviewTimelineItem,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("checkpoint" == fieldName) { // field "checkpoint"
            instance.checkpoint = colorMapper.parse(jp)
        }
    }

    override fun serialize(
        instance: RestSuborderPreviewTimelineItem,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write the checkpoint field into an object it has already
        // opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.checkpoint?.let {
            jgen.writeFieldName("checkpoint")
            colorMapper.serialize(it, jgen, true)
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val colorMapper =
            LoganSquare.mapperFor(RestColor::class.java)
    }
}
