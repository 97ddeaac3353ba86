/*
 * Converts an AdditionalServicesRequest, a list of services under additional_services, to and from
 * JSON. Each array element is handed to the AdditionalServiceRequest mapper, so nested reading and
 * writing follow that mapper's rules. parse reads the outer object field by field, and serialize
 * writes the array with one object per element.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AdditionalServicesRequest$$JsonObjectMapper` : JsonMapper<AdditionalServicesRequest>() {

    /**
     * Looked up once when this mapper is built and reused for every element in both directions.
     */
    private val additionalServiceRequestMapper = LoganSquare.mapperFor(AdditionalServiceRequest::class.java)

    override fun parse(jp: JsonParser): AdditionalServicesRequest? {
        val instance = AdditionalServicesRequest()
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
        instance: AdditionalServicesRequest,
        fieldName: String,
        jp: JsonParser
    ) {
        if ("additional_services" == fieldName) {
            // A value that is not an array leaves the default list in place
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<AdditionalServiceRequest>()
                // Each step moves onto an element's START_OBJECT, and the element mapper reads
                // through its END_OBJECT, so the next step reaches the following element or
                // END_ARRAY; [{"id":1},{"id":2}] gives two entries.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = additionalServiceRequestMapper.parse(jp)
                    collection.add(item)
                }
                // The parsed list replaces the default rather than being appended to it; the
                // parser now rests on END_ARRAY, so the caller's skipChildren does nothing.
                instance.additionalServices = collection
            }
        }
    }

    override fun serialize(
        `object`: AdditionalServicesRequest,
        jGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        val collection = `object`.additionalServices
        if (collection != null) {
            // An empty list is still written, as "additional_services":[].
            jGen.writeFieldName("additional_services")
            jGen.writeStartArray()
            for (item in collection) {
                if (item != null) {
                    // true makes the element mapper open and close its own braces, giving one JSON
                    // object per element.
                    additionalServiceRequestMapper.serialize(item, jGen, true)
                }
            }
            jGen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
