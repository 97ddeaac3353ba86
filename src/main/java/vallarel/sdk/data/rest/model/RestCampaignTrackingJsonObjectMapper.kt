/*
 * Reads and writes RestCampaignTracking with Jackson's streaming API for LoganSquare. parse checks
 * for an object and hands each field to parseField. parseField builds the prm object into a map
 * and the trg array into a list, reads the two string fields, and forwards other keys to the
 * RootObject mapper. serialize writes the brand tag, parameters, tag and types when they are not
 * null, then lets the parent mapper add its fields to the same object. The key constants at the
 * end are also used by the model's annotations, so editing one changes both mapping paths.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `RestCampaignTracking$$JsonObjectMapper` : JsonMapper<RestCampaignTracking>() {
    /**
     * This parent mapper takes unknown keys during parsing and writes the RootObject fields during
     * serialize.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    /**
     * This loop has the same shape as the other mappers: position the parser, reject non-objects
     * with null, then walk field names until the object ends.
     */
    override fun parse(jp: JsonParser): RestCampaignTracking? {
        val instance = RestCampaignTracking()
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

    @Throws(IOException::class)
    override fun parseField(
        instance: RestCampaignTracking,
        fieldName: String,
        jp: JsonParser
    ) {
        when (fieldName) {
            BRAND_TAG ->
                instance.brandTag = jp.getValueAsString(null)

            // Only a JSON object fills the map. Any other value, including an array, sets it to
            // null, and the parse loop's skipChildren then steps past an array.
            PARAMETERS -> {
                if (jp.currentToken == JsonToken.START_OBJECT) {
                    val parameters = HashMap<String, String?>()
                    // Each pass stands on a field name, read with jp.text, then advances to its
                    // value. For example, {"x":"1","y":null,"z":2} gives x="1", y=null and z="2".
                    // A repeated key keeps its last value.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        val key = jp.text
                        jp.nextToken()
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            parameters[key] = null
                        } else {
                            parameters[key] = jp.getValueAsString(null)
                        }
                    }
                    instance.parameter = parameters
                } else {
                    instance.parameter = null
                }
            }

            "tag" ->
                instance.tag = jp.getValueAsString(null)
            // Only a JSON array fills the list. Scalar elements become their text, so ["a",3]
            // gives ["a","3"], and any other value sets the list to null.
            TYPE -> {
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val arrayItems = ArrayList<String>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        arrayItems.add(jp.getValueAsString(null))
                    }
                    instance.trackingTypes = arrayItems
                } else {
                    instance.trackingTypes = null
                }
            }

            else ->
                parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestCampaignTracking,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Start and end braces are written only for a top-level call. A caller that is merging
        // fields passes false.
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        if (`object`.brandTag != null) {
            jsonGenerator.writeStringField(BRAND_TAG, `object`.brandTag)
        }
        if (`object`.parameter != null) {
            jsonGenerator.writeFieldName(PARAMETERS)
            jsonGenerator.writeStartObject()
            // Entries come out in the HashMap's iteration order, so key order in the output is not
            // fixed.
            for ((key, value) in `object`.parameter!!) {
                // A null map value is written as an explicit JSON null.
                jsonGenerator.writeFieldName(key)
                if (value != null) jsonGenerator.writeString(value) else jsonGenerator.writeNull()
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.tag != null) jsonGenerator.writeStringField("tag", `object`.tag)
        if (`object`.trackingTypes != null) {
            jsonGenerator.writeFieldName(TYPE)
            jsonGenerator.writeStartArray()
            for (element in `object`.trackingTypes!!) {
                // A null element writes nothing, so the written array can be shorter than the
                // list.
                if (element != null) jsonGenerator.writeString(element)
            }
            jsonGenerator.writeEndArray()
        }
        // The false argument keeps the parent's fields inside this object. They are written after
        // this class's own keys.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

internal const val TYPE = "trg"
internal const val BRAND_TAG = "adv_s"
internal const val PARAMETERS = "prm"
