/*
 * Reads and writes LoyaltyRedemptionPillar as a JSON object for LoganSquare. parse requires an
 * opening brace, then feeds each field name and its value to parseField. parseField sets the four
 * known properties and passes any other name to the RootObject mapper. serialize writes only the
 * non-null properties, then the superclass fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `LoyaltyRedemptionPillar$$JsonObjectMapper` : JsonMapper<LoyaltyRedemptionPillar>() {
    
        companion object {
            /**
             * Handles the superclass fields in both directions: names that parseField does not
             * know, and the shared part of serialize.
             */
            private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(
                RootObject::class.java)
        }

        @Throws(IOException::class)
        override fun parse(parser: JsonParser): LoyaltyRedemptionPillar? {
            val instance = LoyaltyRedemptionPillar()

            // Advances once when the parser has not been started yet.
            if (parser.currentToken == null) {
                parser.nextToken()
            }

            // A non-object value is skipped and gives null.
            if (parser.currentToken != JsonToken.START_OBJECT) {
                parser.skipChildren()
                return null
            }

            while (parser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                // parseField reads from the value token, so the field name must be taken before
                // this step.
                parser.nextToken()

                parseField(instance, fieldName, parser)

                // Skips any unconsumed object or array value so that the loop stays on field
                // names.
                parser.skipChildren()
            }

            return instance
        }

        @Throws(IOException::class)
        override fun parseField(instance: LoyaltyRedemptionPillar, fieldName: String?, parser: JsonParser) {
            // For disabled and points_cost a JSON null is checked first, because valueAsBoolean
            // and valueAsInt would turn it into false and 0. The check keeps null as null.
            when (fieldName) {
            "disabled" -> instance.disabled = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
            "coupon_value" -> instance.couponValue = parser.getValueAsString(null)
            "text" -> instance.text = parser.getValueAsString(null)
            "points_cost" -> instance.pointsCost = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsInt else null
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
            }
        }

        @Throws(IOException::class)
        override fun serialize(
            instance: LoyaltyRedemptionPillar, generator: JsonGenerator,
            writeStartAndEnd: Boolean) {
            
            // This is false when an enclosing mapper writes the braces.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            
            instance.disabled?.let { valueToSerialize ->
                generator.writeBooleanField("disabled", valueToSerialize)
            }

            instance.couponValue?.let { valueToSerialize ->
                        generator.writeStringField("coupon_value", valueToSerialize)
                }

            instance.text?.let { valueToSerialize ->
                        generator.writeStringField("text", valueToSerialize)
                }

            instance.pointsCost?.let { valueToSerialize ->
                        generator.writeNumberField("points_cost", valueToSerialize)
                }

            parentObjectMapper.serialize(instance, generator, false)

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }
    }
