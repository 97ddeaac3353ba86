/*
 * Reads and writes RestPlusWelcomeSection as JSON. The string fields cta and subtitle are handled
 * here, and title and image are passed to the RestText and RestIcon mappers. There is no parent
 * mapper, so a field with any other name is ignored and its value is skipped by parse. parse loops
 * over the fields of one object and calls parseField for each; serialize writes the same four
 * names and leaves out null ones.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

// LoganSquare locates the mapper of a class by this exact name.
internal class `RestPlusWelcomeSection$$JsonObjectMapper` : JsonMapper<RestPlusWelcomeSection>() {

    companion object {
        /**
         * Nested mappers are looked up once and reused for every parse and serialize call.
         */
        private val restTextMapper = LoganSquare.mapperFor<RestText>(RestText::class.java)
        private val restIconMapper = LoganSquare.mapperFor<RestIcon>(RestIcon::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestPlusWelcomeSection? {
        val instance = RestPlusWelcomeSection()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads one field name, moves to its value and hands it on, until the object's
        // closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the value of any field that parseField ignored, such as an unknown object, so
            // the loop stays aligned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestPlusWelcomeSection,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // A name that matches none of these checks falls through and does nothing.
        if ("cta" == fieldName) {
            instance.cta = jsonParser.getValueAsString(null)
            return
        }
        if ("image" == fieldName) {
            // The nested mapper starts on the value token; a non-object value like "image": "x"
            // leaves image null.
            instance.image = restIconMapper.parse(jsonParser)
            return
        }
        if ("subtitle" == fieldName) {
            instance.subtitle = jsonParser.getValueAsString(null)
            return
        }
        if ("title" == fieldName) {
            instance.title = restTextMapper.parse(jsonParser)
            return
        }
    }

    /**
     * A null field is left out rather than written as JSON null, so parsing the output keeps it
     * null.
     */
    override fun serialize(
        `object`: RestPlusWelcomeSection,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.cta != null) {
            jsonGenerator.writeStringField("cta", `object`.cta)
        }
        if (`object`.image != null) {
            jsonGenerator.writeFieldName("image")
            // true makes the nested mapper write its own braces after the field name; the !!
            // relies on the null check just above.
            restIconMapper.serialize(`object`.image!!, jsonGenerator, true)
        }
        if (`object`.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", `object`.subtitle)
        }
        if (`object`.title != null) {
            jsonGenerator.writeFieldName("title")
            restTextMapper.serialize(`object`.title!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
