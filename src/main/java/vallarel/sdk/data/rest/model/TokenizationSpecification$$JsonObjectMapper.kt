/*
 * Maps TokenizationSpecification to and from JSON, with type as a string and parameters as a
 * nested object handled by the TokenizationParameters mapper. parseField passes the parser to that
 * mapper while the parser sits on the nested object's opening brace. serialize writes the key
 * itself and then asks the nested mapper to emit the braced object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TokenizationSpecification$$JsonObjectMapper` : JsonMapper<TokenizationSpecification>() {

    override fun parse(jp: JsonParser): TokenizationSpecification? {
        val instance = TokenizationSpecification()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken !== JsonToken.START_OBJECT) {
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

    /**
     * A parameters value that is not an object, such as null, makes the nested parse return null.
     * After an object, the parser rests on the object's closing brace, so the skipChildren call in
     * parse has nothing left to skip.
     */
    override fun parseField(instance: TokenizationSpecification?, fieldName: String?, jp: JsonParser) {
        when {
            "parameters" == fieldName -> instance!!.parameters = tokenizationParametersMapper.parse(jp)
            "type" == fieldName -> instance!!.type = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        objectToSerialize: TokenizationSpecification?,
        jsonGenerator: JsonGenerator,
        writeStartAndEndObject: Boolean
    ) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        if (objectToSerialize!!.parameters != null) {
            jsonGenerator.writeFieldName("parameters")
            tokenizationParametersMapper.serialize(objectToSerialize.parameters, jsonGenerator, true)
        }
        if (objectToSerialize.type != null) {
            jsonGenerator.writeStringField("type", objectToSerialize.type)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Looked up once through LoganSquare and shared by parse and serialize.
         */
        private val tokenizationParametersMapper = LoganSquare.mapperFor(TokenizationParameters::class.java)

    }
}
