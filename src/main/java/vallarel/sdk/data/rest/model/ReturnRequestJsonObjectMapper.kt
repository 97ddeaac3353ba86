/*
 * Converts between JSON and ReturnRequest with a streaming Jackson parser and generator, using the
 * same parse, parseField and serialize flow as the other mappers here. line_item_groups is read
 * and written element by element through the LineItemGroup mapper, and unknown keys go to the
 * BaseObject mapper. Since every property is non-null, a JSON null never sets a property to null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.BaseObject

class `ReturnRequest$$JsonObjectMapper` : JsonMapper<ReturnRequest>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        /**
         * Shared by all instances; it is given the parser at the first token of each array
         * element.
         */
        private val lineItemGroupObjectMapper = LoganSquare.mapperFor(LineItemGroup::class.java)
    }

    override fun parse(jp: JsonParser): ReturnRequest? {
        val instance = ReturnRequest()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A JSON null or any other non-object value is skipped and gives null, not an empty
        // request.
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
        instance: ReturnRequest,
        fieldName: String?,
        jp: JsonParser,
    ) {
        when (fieldName) {
            "cancellable" -> {
                instance.cancellable = jp.valueAsBoolean
            }
            "line_item_groups" -> {
                if (jp.currentToken
                    === JsonToken.START_ARRAY
                ) {
                    val collection = ArrayList<LineItemGroup?>()
                    // Each nextToken lands on the first token of an element, and the loop stops at
                    // the closing bracket, so [] gives an empty list.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Whatever the mapper returns, null included, is added; serialize skips
                        // null items, so they are not written back out.
                        val value = lineItemGroupObjectMapper.parse(jp)
                        collection.add(value)
                    }
                    instance.lineItemGroups = collection as List<LineItemGroup>
                } else {
                    // the list is non-null, so a non-array value leaves it empty
                    instance.lineItemGroups = emptyList()
                }
            }
            "order_code" -> {
                // For a JSON null, object or array, getValueAsString gives null and the elvis
                // keeps the current value, so orderCode stays "" on a new instance.
                instance.orderCode = jp.getValueAsString(null) ?: instance.orderCode
            }
            "return_policy_label" -> {
                instance.returnPolicyLabel = jp.getValueAsString(null) ?: instance.returnPolicyLabel
            }
            "return_policy_url" -> {
                instance.returnPolicyUrl = jp.getValueAsString(null) ?: instance.returnPolicyUrl
            }
            "submitted_at" -> {
                instance.submittedAt = jp.getValueAsString(null) ?: instance.submittedAt
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(
        `object`: ReturnRequest,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) { jg.writeStartObject() }
        // Always written, so a request whose JSON had no cancellable key still serializes it as
        // false.
        jg.writeBooleanField("cancellable", `object`.cancellable)
        val lineItemGroupsLocalVar = `object`.lineItemGroups
        if (lineItemGroupsLocalVar != null) {
            jg.writeFieldName("line_item_groups")
            jg.writeStartArray()
            // Each group is written as a full object of its own, and null entries are left out; an
            // empty list is written as [].
            for (item in lineItemGroupsLocalVar) {
                if (item != null) {
                    lineItemGroupObjectMapper.serialize(item, jg, true)
                }
            }
            jg.writeEndArray()
        }
        if (`object`.orderCode != null) {
            jg.writeStringField("order_code", `object`.orderCode)
        }
        if (`object`.returnPolicyLabel != null) {
            jg.writeStringField("return_policy_label", `object`.returnPolicyLabel)
        }
        if (`object`.returnPolicyUrl != null) {
            jg.writeStringField("return_policy_url", `object`.returnPolicyUrl)
        }
        if (`object`.submittedAt != null) {
            jg.writeStringField("submitted_at", `object`.submittedAt)
        }
        // The BaseObject fields go last, into this same object, because writeStartAndEnd is false.
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) { jg.writeEndObject() }
    }
}
