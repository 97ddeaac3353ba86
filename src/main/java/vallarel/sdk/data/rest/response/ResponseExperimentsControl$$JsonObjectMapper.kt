/*
 * Converts ResponseExperimentsControl to and from JSON over a Jackson token stream. parse loops
 * over the object's fields and passes each one to parseField, which builds the experiments list
 * and defers any other name to the Response mapper. serialize writes experiments, then lets that
 * mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestExperiment

class `ResponseExperimentsControl$$JsonObjectMapper` : JsonMapper<ResponseExperimentsControl>() {
    
    override fun parse(jsonParser: JsonParser): ResponseExperimentsControl? {
        val instance = ResponseExperimentsControl()
        // Only a parser with no current token is advanced, so a caller already on this object's
        // START_OBJECT is not moved past it.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips a nested object or array that parseField left unread. After a fully read array
            // it does nothing, because the parser is on END_ARRAY.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseExperimentsControl, fieldName: String?, jsonParser: JsonParser) {
        if ("experiments" == fieldName) {
            // An array becomes a new list in element order. Any other value, such as null or an
            // object, sets experiments to null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestExperiment>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val mappedObject = VALLAREL_SDK_DATA_REST_MODEL_RESTEXPERIMENT__JSONOBJECTMAPPER
                            .parse(jsonParser)
                    collection.add(mappedObject)
                }
                instance.experiments = collection
            } else {
                instance.experiments = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseExperimentsControl, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lsqList = `object`.experiments
        // A null list omits the key entirely, and null elements are skipped, so a list of three
        // with one null writes two objects.
        if (lsqList != null) {
            jsonGenerator.writeFieldName("experiments")
            jsonGenerator.writeStartArray()
            for (lsqElement in lsqList) {
                if (lsqElement != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTEXPERIMENT__JSONOBJECTMAPPER.serialize(lsqElement,
                            jsonGenerator,
                            true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTEXPERIMENT__JSONOBJECTMAPPER =
                LoganSquare.mapperFor(RestExperiment::class.java)
    }
}
