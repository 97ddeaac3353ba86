/*
 * Converts Shipping to and from JSON. parse loops over the object's fields, and parseField sets
 * the six shipping properties, passing unknown names to the RootObject mapper. serialize writes
 * each non-null property and then the RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Shipping$$JsonObjectMapper` : JsonMapper<Shipping>() {
    private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)


    public override fun parse(parser: JsonParser): Shipping? {
        var instance: Shipping? = Shipping()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: Shipping?, fieldName: String, parser: JsonParser) {
        if ("formatted_min_price" == fieldName) {
            instance!!.formattedMinPrice = parser.getValueAsString(null)

        } else if ("free" == fieldName) {
            instance!!.free = if (parser.currentToken !== JsonToken.VALUE_NULL) {
                parser.getValueAsBoolean()
            } else {
                null
            }

        } else if ("free_from" == fieldName) {
            instance!!.freeFrom = if (parser.currentToken !== JsonToken.VALUE_NULL) {
                // Jackson's getValueAsDouble also reads numeric strings, so "49.9" gives 49.9,
                // while text it cannot parse gives 0.0.
                parser.getValueAsDouble()
            } else {
                null
            }

        } else if ("free_from_info" == fieldName) {
            // getValueAsString(null) returns null for a JSON null, so the empty-string default is
            // replaced.
            instance!!.freeFromInfo = parser.getValueAsString(null)

        } else if ("min_price" == fieldName) {
            instance!!.minPrice = parser.getValueAsString(null)

        } else if ("shipping_cost_enabled" == fieldName) {
            instance!!.shippingCostEnabled = if (parser.currentToken !== JsonToken.VALUE_NULL) {
                parser.getValueAsBoolean()
            } else {
                null
            }

        } else {
            // Fields declared by RootObject are read by its own mapper.
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    public override fun serialize(`object`: Shipping?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null fields are left out of the output; a freshly built Shipping has no nulls, so it
        // writes all six fields.
        val formattedMinPrice: String? = `object`!!.formattedMinPrice
        if (formattedMinPrice != null) {
            generator.writeStringField("formatted_min_price", formattedMinPrice)
        }

        val free: Boolean? = `object`.free
        if (free != null) {
            generator.writeBooleanField("free", free)
        }

        val freeFrom: Double? = `object`.freeFrom
        if (freeFrom != null) {
            generator.writeNumberField("free_from", freeFrom)
        }

        val freeFromInfo: String? = `object`.freeFromInfo
        if (freeFromInfo != null) {
            generator.writeStringField("free_from_info", freeFromInfo)
        }

        val minPrice: String? = `object`.minPrice
        if (minPrice != null) {
            generator.writeStringField("min_price", minPrice)
        }

        val shippingCostEnabled: Boolean? = `object`.shippingCostEnabled
        if (shippingCostEnabled != null) {
            generator.writeBooleanField("shipping_cost_enabled", shippingCostEnabled)
        }

        // Passing false writes the parent's fields into this object rather than a separate one.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
