/*
 * Converts UpdateAssortmentsRequest to and from a JSON object holding one array, assortments, of
 * key and value objects. parse and parseField walk the outer object and hand each array element to
 * the UpdateAssortmentRequest mapper, which is held once in the companion object. serialize does
 * the reverse and wraps each element in its own object.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `UpdateAssortmentsRequest$$JsonObjectMapper` : JsonMapper<UpdateAssortmentsRequest>() {
    override fun parse(jsonParser: JsonParser): UpdateAssortmentsRequest? {
        val instance = UpdateAssortmentsRequest()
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
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UpdateAssortmentsRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("assortments" == fieldName) {
            // Only an array fills the list. Any other value, such as JSON null, sets assortments
            // to null, while [] gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = java.util.ArrayList<UpdateAssortmentRequest>()
                // Each nextToken moves to an element's opening brace, and the element mapper reads
                // through its closing brace, so the loop stops at the end of the array.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_DATA_REST_REQUEST_UPDATEASSORTMENTREQUEST__JSONOBJECTMAPPER.parse(jsonParser))
                }
                instance.assortments = collection
            } else {
                instance.assortments = null
            }
        }
    }

    override fun serialize(updateAssortmentsRequest: UpdateAssortmentsRequest, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }


        val lsonAssortments = updateAssortmentsRequest.assortments
        // A null list leaves the field out entirely, while an empty list writes "assortments": [].
        if (lsonAssortments != null) {
            jsonGenerator.writeFieldName("assortments")
            jsonGenerator.writeStartArray()

            for (updateAssortmentRequestElement in lsonAssortments) {
                // Null elements are skipped, so a list of three with one null writes an array of
                // two objects.
                if (updateAssortmentRequestElement != null) {
                    VALLAREL_SDK_DATA_REST_REQUEST_UPDATEASSORTMENTREQUEST__JSONOBJECTMAPPER.serialize(updateAssortmentRequestElement, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val VALLAREL_SDK_DATA_REST_REQUEST_UPDATEASSORTMENTREQUEST__JSONOBJECTMAPPER: JsonMapper<UpdateAssortmentRequest> =
                LoganSquare.mapperFor(UpdateAssortmentRequest::class.java)
    }
}
