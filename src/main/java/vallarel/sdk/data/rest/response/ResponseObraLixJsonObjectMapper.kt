/*
 * Converts ResponseObraLix to and from JSON through Jackson's streaming API. parse checks that the
 * input starts with an object, then for each field name moves to its value and calls parseField.
 * parseField builds the groups and specifications lists with their element mappers and sends every
 * other name to the base Response mapper. serialize mirrors this: it writes groups, then
 * specifications, then the base fields, and leaves out a list that is null. All three mappers sit
 * in the companion and are fetched once.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.SkuSpecification
import vallarel.sdk.data.rest.model.SkuSpecificationGroup

// LoganSquare finds this mapper by its class name
class `ResponseObraLix$$JsonObjectMapper` : JsonMapper<ResponseObraLix>() {
    override fun parse(jsonParser: JsonParser): ResponseObraLix? {
        val instance = ResponseObraLix()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array or a bare value, is skipped whole and
        // yields null rather than an empty instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves past any part of the value parseField left unread, so the next nextToken lands
            // on a field name or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseObraLix, fieldName: String?, jsonParser: JsonParser) {
        if ("groups" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection0 = ArrayList<SkuSpecificationGroup>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item0 = VALLAREL_SDK_DATA_REST_MODEL_SKUSPECIFICATIONGROUP__JSONOBJECTMAPPER.parse(jsonParser)
                    collection0.add(item0)
                }
                instance.groups = collection0
            } else {
                // Anything but an array, JSON null included, leaves groups null; [] gives an empty
                // list.
                instance.groups = null
            }
        } else if ("specifications" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection0 = ArrayList<SkuSpecification>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item0 = VALLAREL_SDK_DATA_REST_MODEL_SKUSPECIFICATION__JSONOBJECTMAPPER.parse(jsonParser)
                    collection0.add(item0)
                }
                instance.specifications = collection0
            } else {
                instance.specifications = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: ResponseObraLix,
        jsonGenerator: JsonGenerator,
        withStartAndEndObject: Boolean
    ) {
        if (withStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        val lslist0 = instance.groups
        if (null != lslist0) {
            jsonGenerator.writeFieldName("groups")
            jsonGenerator.writeStartArray()
            // Null entries are skipped, so a list of [a, null, b] is written as a two-element
            // array.
            for (item1: SkuSpecificationGroup? in lslist0) {
                if (null != item1) {
                    VALLAREL_SDK_DATA_REST_MODEL_SKUSPECIFICATIONGROUP__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val lslist1 = instance.specifications
        if (null != lslist1) {
            jsonGenerator.writeFieldName("specifications")
            jsonGenerator.writeStartArray()
            for (item1: SkuSpecification? in lslist1) {
                if (null != item1) {
                    VALLAREL_SDK_DATA_REST_MODEL_SKUSPECIFICATION__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // With false, the base mapper writes its fields into this object without opening or
        // closing one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (withStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SKUSPECIFICATIONGROUP__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(SkuSpecificationGroup::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SKUSPECIFICATION__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(SkuSpecification::class.java)
    }
}
