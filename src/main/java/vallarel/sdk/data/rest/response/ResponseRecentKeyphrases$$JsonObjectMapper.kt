/*
 * Converts ResponseRecentKeyphrases to and from JSON for LoganSquare with Jackson streaming. parse
 * reads one top-level object and sends each key and value to parseField. parseField builds two
 * independent lists, one for "keyphrases" and one for "sections", and delegates unknown keys to
 * the Response mapper. serialize writes keyphrases, then sections, then the Response fields, all
 * within one object. Element mappers are resolved once in the companion and shared by all calls.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestRecentKeyPhrase
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `ResponseRecentKeyphrases$$JsonObjectMapper` : JsonMapper<ResponseRecentKeyphrases>() {

    /**
     * A missing current token means parsing starts from scratch, so the first token is fetched
     * before checking for an object.
     */
    override fun parse(jp: JsonParser): ResponseRecentKeyphrases? {
        val instance = ResponseRecentKeyphrases()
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
            // Skips leftovers of the value just handled so a nested value cannot be misread as the
            // next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseRecentKeyphrases,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("keyphrases" == fieldName) {
            var keyphrasesList: ArrayList<RestRecentKeyPhrase>? = null
            // Only an array yields a list. Any other value sets keyphrases to null, replacing its
            // emptyList default.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                keyphrasesList = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    keyphrasesList.add(restRecentKeyPhraseMapper.parse(jp))
                }
            }
            instance.keyphrases = keyphrasesList
        } else if ("sections" == fieldName) {
            var sectionsList: ArrayList<RestContentSection>? = null
            // Built the same way as keyphrases. For example, "sections": [] gives an empty list
            // and "sections": null gives null.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                sectionsList = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    sectionsList.add(restContentSectionMapper.parse(jp))
                }
            }
            instance.sections = sectionsList
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: ResponseRecentKeyphrases,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val keyphrasesList = `object`.keyphrases
        if (keyphrasesList != null) {
            jgen.writeFieldName("keyphrases")
            jgen.writeStartArray()
            // Null items are left out; a null list omits the "keyphrases" key entirely.
            for (itemAnon in keyphrasesList) {
                if (itemAnon != null) {
                    restRecentKeyPhraseMapper.serialize(itemAnon, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        val sectionsList = `object`.sections
        if (sectionsList != null) {
            jgen.writeFieldName("sections")
            jgen.writeStartArray()
            // Null sections are skipped in the same way, and a null list writes no "sections" key.
            for (itemAnon in sectionsList) {
                if (itemAnon != null) {
                    restContentSectionMapper.serialize(itemAnon, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // false makes the Response mapper add its fields to this object rather than wrapping them
        // in a new one.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java
        )
        private val restRecentKeyPhraseMapper = LoganSquare.mapperFor(
            RestRecentKeyPhrase::class.java
        )
        private val restContentSectionMapper = LoganSquare.mapperFor(
            RestContentSection::class.java
        )
    }
}
