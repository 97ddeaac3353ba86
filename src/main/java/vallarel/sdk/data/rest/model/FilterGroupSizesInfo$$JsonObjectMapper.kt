/*
 * Maps FilterGroupSizesInfo to and from JSON with LoganSquare. parse checks for an object and
 * dispatches each key to parseField. parseField builds the units list element by element with the
 * SizeInfoUnit mapper, parses wizard data with the WizardInfo mapper, and defers other keys to the
 * RootObject mapper. serialize writes the same keys, with "info" as an array, and then the
 * RootObject fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `FilterGroupSizesInfo$$JsonObjectMapper` : JsonMapper<FilterGroupSizesInfo>() {

    override fun parse(jsonParser: JsonParser): FilterGroupSizesInfo? {
        val instance = FilterGroupSizesInfo()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object is skipped and returns null, leaving the stream positioned
        // after that value.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This moves past any unread nested structure, so the loop continues at the next key
            // or at END_OBJECT.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FilterGroupSizesInfo, fieldName: String?, jsonParser: JsonParser) {
        if ("delimiter" == fieldName) {
            instance.delimiter = jsonParser.getValueAsString(null)
            return
        } else if ("type" == fieldName) {
            instance.type = jsonParser.getValueAsString(null)
            return
        } else if ("info" == fieldName) {
            // Any value that is not an array gives an empty list. If that value is an object, the
            // skipChildren in parse then steps over it.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val sizeInfoUnits = ArrayList<SizeInfoUnit>()
                // Each nextToken moves onto an element. The element mapper consumes through its
                // end, so [{...},{...}] yields two units. A non-object element makes parse return
                // null, and that null is still added.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val info = VALLAREL_SDK_DATA_REST_MODEL_SIZEINFOUNIT__JSONOBJECTMAPPER.parse(jsonParser)
                    sizeInfoUnits.add(info)
                }
                instance.units = sizeInfoUnits
            } else {
                instance.units = emptyList()
            }
            return
        } else if ("wizard" == fieldName) {
            instance.wizardInfo = VALLAREL_SDK_DATA_REST_MODEL_WIZARDINFO__JSONOBJECTMAPPER.parse(jsonParser)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: FilterGroupSizesInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.delimiter != null) {
            jsonGenerator.writeStringField("delimiter", `object`.delimiter)
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        val lista = `object`.units
        if (lista != null) {
            jsonGenerator.writeFieldName("info")
            jsonGenerator.writeStartArray()
            for (sizeInfoUnitsElement in lista) {
                // Null elements are skipped, so the written array can be shorter than the list.
                if (sizeInfoUnitsElement != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_SIZEINFOUNIT__JSONOBJECTMAPPER.serialize(sizeInfoUnitsElement,
                        jsonGenerator,
                        true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.wizardInfo != null) {
            jsonGenerator.writeFieldName("wizard")
            VALLAREL_SDK_DATA_REST_MODEL_WIZARDINFO__JSONOBJECTMAPPER.serialize(`object`.wizardInfo, jsonGenerator, true)
        }
        // With false, the RootObject mapper writes its fields inside the object opened above.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper : JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_WIZARDINFO__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(WizardInfo::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SIZEINFOUNIT__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(SizeInfoUnit::class.java)
    }
}
