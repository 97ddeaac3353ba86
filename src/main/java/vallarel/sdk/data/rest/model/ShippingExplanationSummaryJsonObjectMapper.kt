/*
 * Converts ShippingExplanationSummary to and from JSON with the same parse loop and dispatch as
 * the other mappers in this package. parseField assigns the strings directly. It builds the
 * packages list element by element through the ProductShippingDetails mapper. Keys it does not
 * match go to the RootObject mapper. serialize writes only non-null properties and then adds the
 * RootObject fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ShippingExplanationSummary$$JsonObjectMapper` : JsonMapper<ShippingExplanationSummary>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val productShippingDetailsMapper = LoganSquare.mapperFor(ProductShippingDetails::class.java)
    }


    override fun parse(jsonParser: JsonParser): ShippingExplanationSummary? {
        val instance = ShippingExplanationSummary()
        // This moves past the start of the stream only when no token has been read yet.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // The loop runs from one key to the next until the object's END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // This skips a nested value left unread, such as an unknown object.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShippingExplanationSummary?, fieldName: String?, jsonParser: JsonParser) {
        if ("help_center_article_id" == fieldName) {
            // Unlike ShippingCaption, there is no fallback, so a JSON null sets the property to
            // null.
            instance!!.helpCenterArticleId = jsonParser.getValueAsString(null)
        } else if ("help_center_label" == fieldName) {
            instance!!.helpCenterLabel = jsonParser.getValueAsString(null)
        } else if ("packages" == fieldName) {
            // A non-empty array always gives a new list. For example, [{...},{...}] gives a list
            // of two.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<ProductShippingDetails>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element mapper call starts on that element's first token and reads up
                    // to its END_OBJECT. The next nextToken then reaches the next element or
                    // END_ARRAY.
                    val details = productShippingDetailsMapper.parse(jsonParser)
                    list.add(details)
                }
                instance!!.packages = list
            } else {
                // Any non-array value, JSON null included, gives null rather than an empty list.
                // An object value is then skipped by the caller's skipChildren.
                instance!!.packages = null
            }
        } else if ("title" == fieldName) {
            instance!!.title = jsonParser.getValueAsString(null)
        } else if ("total_shipping_cost" == fieldName) {
            instance!!.totalShippingCost = jsonParser.getValueAsString(null)
        } else if ("total_shipping_cost_after_discount" == fieldName) {
            instance!!.totalShippingCostAfterDiscount = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
            instance: ShippingExplanationSummary?,
            generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (instance!!.helpCenterArticleId != null) {
            generator.writeStringField("help_center_article_id", instance.helpCenterArticleId)
        }
        if (instance.helpCenterLabel != null) {
            generator.writeStringField("help_center_label", instance.helpCenterLabel)
        }
        val list = instance.packages
        if (list != null) {
            generator.writeFieldName("packages")
            generator.writeStartArray()
            for (details in list) {
                // Null entries are dropped, so the written array can be shorter than the list.
                if (details != null) {
                    productShippingDetailsMapper.serialize(details, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (instance.title != null) {
            generator.writeStringField("title", instance.title)
        }
        if (instance.totalShippingCost != null) {
            generator.writeStringField("total_shipping_cost", instance.totalShippingCost)
        }
        if (instance.totalShippingCostAfterDiscount != null) {
            generator.writeStringField("total_shipping_cost_after_discount", instance.totalShippingCostAfterDiscount)
        }
        // The RootObject fields go into this same object, because false suppresses their braces.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
