/*
 * Reads and writes EcommerceFreeReturnsDetails as a JSON object for LoganSquare. parse first
 * checks that the parser is on an object. It then walks the fields, handing each name and its
 * value token to parseField, which fills the matching property or passes any other name to the
 * RootObject mapper. serialize writes each non-null property and delegates the nested action to
 * the RestRouteAction mapper. It then lets the RootObject mapper add its fields inside the same
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `EcommerceFreeReturnsDetails$$JsonObjectMapper` : JsonMapper<EcommerceFreeReturnsDetails>() {
    
        companion object {
            /**
             * Mapper of the superclass. It receives every field name this class does not list, and
             * it writes the superclass fields during serialize.
             */
            private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(
                RootObject::class.java)
            /**
             * Mapper for the nested action object, used in both directions.
             */
            private val VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(
                RestRouteAction::class.java)
        }

        @Throws(IOException::class)
        override fun parse(parser: JsonParser): EcommerceFreeReturnsDetails? {
            val instance = EcommerceFreeReturnsDetails()

            // A fresh parser has no current token yet, so it is advanced once to reach the opening
            // brace.
            if (parser.currentToken == null) {
                parser.nextToken()
            }

            // A non-object value, such as an array or a string, is skipped as a whole and yields
            // null rather than an empty instance.
            if (parser.currentToken != JsonToken.START_OBJECT) {
                parser.skipChildren()
                return null
            }

            // Each pass starts on a field name token, and the loop ends at the object's closing
            // brace.
            while (parser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                // Moves onto the value so that parseField reads it from the current token.
                parser.nextToken()

                parseField(instance, fieldName, parser)

                // If parseField left the parser on the start of an object or array it did not
                // consume, this jumps to the matching end so the next pass lands on a field name.
                // For scalars and fully parsed nested objects it does nothing.
                parser.skipChildren()
            }

            return instance
        }

        @Throws(IOException::class)
        override fun parseField(instance: EcommerceFreeReturnsDetails, fieldName: String?, parser: JsonParser) {
            // getValueAsString(null) gives null for a JSON null, object or array, and the text
            // form for numbers and booleans.
            when (fieldName) {
            "action" -> instance.action = VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTION__JSONOBJECTMAPPER.parse(parser)
            "background_color" -> instance.backgroundColor = parser.getValueAsString(null)
            "background_color_dark" -> instance.backgroundColorDark = parser.getValueAsString(null)
            "cta" -> instance.cta = parser.getValueAsString(null)
            "cta_color" -> instance.ctaColor = parser.getValueAsString(null)
            "cta_color_dark" -> instance.ctaColorDark = parser.getValueAsString(null)
            "image" -> instance.image = parser.getValueAsString(null)
            "subtitle" -> instance.subtitle = parser.getValueAsString(null)
            "subtitle_color" -> instance.subtitleColor = parser.getValueAsString(null)
            "subtitle_color_dark" -> instance.subtitleColorDark = parser.getValueAsString(null)
            "title" -> instance.title = parser.getValueAsString(null)
            "title_color" -> instance.titleColor = parser.getValueAsString(null)
            "title_color_dark" -> instance.titleColorDark = parser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
            }
        }

        @Throws(IOException::class)
        override fun serialize(
            instance: EcommerceFreeReturnsDetails, generator: JsonGenerator,
            writeStartAndEnd: Boolean) {
            
            // Callers that embed this object in another one pass false and write the braces
            // themselves.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            
            // The nested mapper is told to write its own braces, so action holds an object value.
            instance.action?.let { objectToSerialize ->
                generator.writeFieldName("action")
                VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTION__JSONOBJECTMAPPER.serialize(objectToSerialize, generator, true)
            }

            // Null properties are left out entirely, so a null field and an absent field read back
            // the same.
            instance.backgroundColor?.let { valueToSerialize ->
                        generator.writeStringField("background_color", valueToSerialize)
                }

            instance.backgroundColorDark?.let { valueToSerialize ->
                        generator.writeStringField("background_color_dark", valueToSerialize)
                }

            instance.cta?.let { valueToSerialize ->
                        generator.writeStringField("cta", valueToSerialize)
                }

            instance.ctaColor?.let { valueToSerialize ->
                        generator.writeStringField("cta_color", valueToSerialize)
                }

            instance.ctaColorDark?.let { valueToSerialize ->
                        generator.writeStringField("cta_color_dark", valueToSerialize)
                }

            instance.image?.let { valueToSerialize ->
                        generator.writeStringField("image", valueToSerialize)
                }

            instance.subtitle?.let { valueToSerialize ->
                        generator.writeStringField("subtitle", valueToSerialize)
                }

            instance.subtitleColor?.let { valueToSerialize ->
                        generator.writeStringField("subtitle_color", valueToSerialize)
                }

            instance.subtitleColorDark?.let { valueToSerialize ->
                        generator.writeStringField("subtitle_color_dark", valueToSerialize)
                }

            instance.title?.let { valueToSerialize ->
                        generator.writeStringField("title", valueToSerialize)
                }

            instance.titleColor?.let { valueToSerialize ->
                        generator.writeStringField("title_color", valueToSerialize)
                }

            instance.titleColorDark?.let { valueToSerialize ->
                        generator.writeStringField("title_color_dark", valueToSerialize)
                }

            // Superclass fields go inside the same braces, so false stops the parent mapper from
            // opening a second object.
            parentObjectMapper.serialize(instance, generator, false)

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }
    }
