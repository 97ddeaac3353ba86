/*
 * Maps RestStepIndicator to and from JSON with LoganSquare and Jackson streaming. parse makes sure
 * it stands on an object and sends each key to parseField, which fills progress, two colours and a
 * list of labels. The class has no parent mapper, so unknown keys are dropped, and serialize
 * writes only these four fields.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestStepIndicator$$JsonObjectMapper` : JsonMapper<RestStepIndicator>() {
    /**
     * Returns null for a value that is not an object, after skipping it.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestStepIndicator? {
        val `object` = RestStepIndicator()
        // The parser advances only if it has not started yet; an outer mapper leaves it on the
        // value already.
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
            parseField(`object`, fieldName, jsonParser)
            // This also skips the nested value of an unknown key, which parseField ignores.
            jsonParser.skipChildren()
        }
        return `object`
    }

    /**
     * There is no fallback branch, so a key not listed here is silently ignored.
     */
    @Throws(IOException::class)
    override fun parseField(
            `object`: RestStepIndicator,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        if ("indicator_color" == fieldName) {
            `object`.indicatorColor =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        } else if ("labels" == fieldName) {
            // Only an array fills labels. A JSON null or any other value there sets labels to
            // null.
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection: MutableList<RestText?> = ArrayList()
                // Each nextToken lands on the first token of the next element, which the RestText
                // mapper reads; labels keep the array's order.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val text: RestText? =
                            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(
                                    jsonParser
                            )
                    collection.add(text)
                }
                `object`.labels = collection as List<RestText>?
            } else {
                `object`.labels = null
            }
        } else if ("progress" == fieldName) {
            // A JSON null gives null, and a number such as 3 gives 3.
            `object`.progress = if (jsonParser.currentToken !== JsonToken.VALUE_NULL)
                jsonParser.valueAsInt
            else
                null
        } else if ("track_color" == fieldName) {
            `object`.trackColor =
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(
                            jsonParser
                    )
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestStepIndicator,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.indicatorColor != null) {
            jsonGenerator.writeFieldName("indicator_color")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(
                    `object`.indicatorColor,
                    jsonGenerator,
                    true
            )
        }
        val lslabels = `object`.labels
        if (lslabels != null) {
            jsonGenerator.writeFieldName("labels")
            jsonGenerator.writeStartArray()
            for (lslabelsElement in lslabels) {
                // Null elements are left out of the output, so the written array can be shorter
                // than the list.
                if (lslabelsElement != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(
                            lslabelsElement,
                            jsonGenerator,
                            true
                    )
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.progress != null) {
            // progress is a mutable property, so !! is needed after the null check.
            jsonGenerator.writeNumberField("progress", `object`.progress!!)
        }
        if (`object`.trackColor != null) {
            jsonGenerator.writeFieldName("track_color")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(
                    `object`.trackColor,
                    jsonGenerator,
                    true
            )
        }
        // With writeStartAndEnd false nothing closes here, and the caller must close the object.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Shared mappers for the colours and the label texts, looked up once.
     */
    companion object {
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestColor::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestText::class.java)
    }
}
