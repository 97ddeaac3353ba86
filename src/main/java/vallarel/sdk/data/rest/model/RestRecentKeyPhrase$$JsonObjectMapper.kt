/*
 * Maps RestRecentKeyPhrase to and from JSON for LoganSquare. The keys keyphrase, resume_journey
 * and type are handled here, and the nested resume_journey object goes through the
 * RestResumeJourney mapper. All other keys go to the BaseObject mapper, not to RootObject. parse
 * builds the instance field by field and returns null when the input is not an object. serialize
 * leaves out null fields and closes with the BaseObject fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `RestRecentKeyPhrase$$JsonObjectMapper` : JsonMapper<RestRecentKeyPhrase>() {
    companion object {
        private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)

        private val resumeJourneyMapper: JsonMapper<RestResumeJourney> = LoganSquare.mapperFor(RestResumeJourney::class.java)
    }

    override fun parse(jp: JsonParser): RestRecentKeyPhrase? {
        val instance = RestRecentKeyPhrase()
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

    override fun parseField(
        instance: RestRecentKeyPhrase,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("keyphrase" == fieldName) {
            instance.keyphrase = jp.getValueAsString(null)
        } else if ("resume_journey" == fieldName) {
            // When the value is an object, the nested mapper consumes all of it and leaves the
            // parser on its closing brace, so the skipChildren in parse has nothing left to skip.
            instance.resumeJourney = resumeJourneyMapper.parse(jp)
        } else if ("type" == fieldName) {
            instance.type = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestRecentKeyPhrase,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.keyphrase != null) {
            jgen.writeStringField("keyphrase", `object`.keyphrase)
        }
        if (`object`.resumeJourney != null) {
            jgen.writeFieldName("resume_journey")
            // Passing true makes the nested mapper write its own braces, because only a field name
            // has been written for it.
            resumeJourneyMapper.serialize(`object`.resumeJourney, jgen, true)
        }
        if (`object`.type != null) {
            jgen.writeStringField("type", `object`.type)
        }
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
