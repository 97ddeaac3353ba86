/*
 * Maps ResponseAddressPicker, which has five keys of its own: the string list "assigns", three
 * nested objects that each have their own mapper, and the string "title". parseField checks those
 * names in turn and falls back to the Response mapper for anything else, so meta and SKZError
 * fields still reach the instance. serialize writes each non-null field of its own, then has the
 * Response chain add its fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.EcommerceCartCountries
import vallarel.sdk.data.rest.model.RestAddressPickerCtaTexts
import vallarel.sdk.data.rest.model.RestLocationInfo

// LoganSquare resolves this mapper by its class name.
class `ResponseAddressPicker$$JsonObjectMapper` : JsonMapper<ResponseAddressPicker>() {
    /**
     * Three nested mappers, one per object-valued field, plus the parent mapper; all are resolved
     * once and shared.
     */
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor<Response>(Response::class.java!!)
        private val locationInfoMapper: JsonMapper<RestLocationInfo> = LoganSquare.mapperFor<RestLocationInfo>(RestLocationInfo::class.java!!)
        private val ctaTextStatesMapper: JsonMapper<RestAddressPickerCtaTexts> = LoganSquare.mapperFor<RestAddressPickerCtaTexts>(RestAddressPickerCtaTexts::class.java!!)
        private val shippingCountriesMapper: JsonMapper<EcommerceCartCountries> = LoganSquare.mapperFor<EcommerceCartCountries>(EcommerceCartCountries::class.java!!)
    }

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ResponseAddressPicker? {
        val instance = ResponseAddressPicker()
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

    @Throws(IOException::class)
    override fun parseField(objInstance: ResponseAddressPicker, fieldName: String?, parser: JsonParser) {
        if ("assigns".equals(fieldName)) {
            // Only a real array builds a list; any other value, including JSON null, leaves
            // assigns null. An empty array [] therefore becomes an empty list, while a null or
            // missing value stays null.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                // Reads each element as text until the closing bracket. With ["a","b"], the loop
                // adds "a", then "b", and stops on END_ARRAY.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(parser.getValueAsString(null))
                }
                objInstance.assigns = list
            } else {
                objInstance.assigns = null
            }

            return
        } else if ("cta_text_states".equals(fieldName)) {
            objInstance.ctaTextStates = ctaTextStatesMapper.parse(parser)
            return
        } else if ("location_info".equals(fieldName)) {
            objInstance.locationInfo = locationInfoMapper.parse(parser)
            return
        } else if ("shipping_countries".equals(fieldName)) {
            objInstance.shippingCountries = shippingCountriesMapper.parse(parser)
            return
        } else if ("title".equals(fieldName)) {
            // The text value is taken as is. An object or array value gives the null default, and
            // the loop in parse then skips its contents.
            objInstance.title = parser.getValueAsString(null)
            return
        }

        parentObjectMapper.parseField(objInstance, fieldName, parser)
    }

    @Throws(IOException::class)
    override fun serialize(obj: ResponseAddressPicker, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (obj.assigns != null) {
            generator.writeFieldName("assigns")
            // The array is opened even when the list is empty, so an empty list serialises as []
            // rather than being dropped.
            generator.writeStartArray()

            for (element in obj.assigns!!) {
                if (element != null) {
                    generator.writeString(element)
                }
            }

            generator.writeEndArray()
        }

        if (obj.ctaTextStates != null) {
            generator.writeFieldName("cta_text_states")
            ctaTextStatesMapper.serialize(obj.ctaTextStates!!, generator, true)
        }

        if (obj.locationInfo != null) {
            generator.writeFieldName("location_info")
            locationInfoMapper.serialize(obj.locationInfo!!, generator, true)
        }

        if (obj.shippingCountries != null) {
            generator.writeFieldName("shipping_countries")
            shippingCountriesMapper.serialize(obj.shippingCountries!!, generator, true)
        }

        if (obj.title != null) {
            generator.writeStringField("title", obj.title)
        }

        // This class's keys come out in the fixed order assigns, cta_text_states, location_info,
        // shipping_countries, title, followed by the inherited ones.
        parentObjectMapper.serialize(obj, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
