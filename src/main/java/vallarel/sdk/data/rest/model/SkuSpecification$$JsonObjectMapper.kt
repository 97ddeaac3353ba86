/*
 * Maps SkuSpecification to and from JSON. It handles explanation, group_id, name, order, unit and
 * values itself; any other key goes to the BaseObject mapper. explanation is delegated to the
 * mapper for RestSkuSpecificationExplanation, and values is read as an array of strings. Parsing
 * walks the object field by field and skips any nested structure the handler leaves unread.
 * Serializing writes only non-null fields and then the parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `SkuSpecification$$JsonObjectMapper` : JsonMapper<SkuSpecification>() {
    companion object {
        private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
        /**
         * Shared nested mapper for the explanation object, used on both the parse and serialize
         * paths.
         */
        private val explanationJsonMapper: JsonMapper<RestSkuSpecificationExplanation> = LoganSquare.mapperFor(RestSkuSpecificationExplanation::class.java)
    }

    override fun parse(jsonParser: JsonParser): SkuSpecification? {
        val instance = SkuSpecification()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value, such as JSON null or an array, is stepped over and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After the values loop the parser sits on END_ARRAY, so this skip is a no-op there.
            // Any value still at an opening token is skipped whole.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
            instance: SkuSpecification,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        if ("explanation" == fieldName) {
            instance.explanation = explanationJsonMapper.parse(jsonParser)
        } else if ("group_id" == fieldName) {
            // JSON null stays null. Otherwise Jackson coerces: the string "42" gives 42, 3.9 gives
            // 3, and text that is not a number gives 0.
            instance.groupId = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
        } else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
        } else if ("order" == fieldName) {
            // Same null handling and coercion as group_id, but read as an Int.
            instance.order = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
        } else if ("unit" == fieldName) {
            instance.unit = jsonParser.getValueAsString(null)
        } else if ("values" == fieldName) {
            // Only an actual array fills the list: ["a","b"] gives a and b, and [] gives an empty
            // list. A single string or JSON null sets values to null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.values = collection
            } else {
                instance.values = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
            instance: SkuSpecification,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.explanation != null) {
            jsonGenerator.writeFieldName("explanation")
            explanationJsonMapper.serialize(instance.explanation!!, jsonGenerator, true)
        }
        // Each nullable scalar is written only when present, so null and absent give the same
        // output.
        if (instance.groupId != null) {
            jsonGenerator.writeNumberField("group_id", instance.groupId!!)
        }
        if (instance.name != null) {
            jsonGenerator.writeStringField("name", instance.name)
        }
        if (instance.order != null) {
            jsonGenerator.writeNumberField("order", instance.order!!)
        }
        if (instance.unit != null) {
            jsonGenerator.writeStringField("unit", instance.unit)
        }
        // An empty list still writes "values": []; only a null list omits the key.
        val list = instance.values
        if (list != null) {
            jsonGenerator.writeFieldName("values")
            jsonGenerator.writeStartArray()
            for (stringValue in list) {
                if (stringValue != null) {
                    jsonGenerator.writeString(stringValue)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // The parent's fields are appended into this object, because false suppresses a second set
        // of braces.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
