/*
 * Converts RestGroceriesCategoryItem to and from JSON with three keys: "action" is parsed by the
 * RestAction mapper, "image" by the RestIcon mapper, and "name" is read as a string. parse checks
 * for an opening brace, then feeds each key and its value to parseField. Unrecognised keys fall
 * through every branch, and their values are skipped. serialize writes action, image and name in
 * that order, leaving out nulls.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon

class `RestGroceriesCategoryItem$$JsonObjectMapper` : JsonMapper<RestGroceriesCategoryItem>() {

    companion object {
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(parser: JsonParser): RestGroceriesCategoryItem? {
        val instance = RestGroceriesCategoryItem()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // A non-object value such as a string or a JSON null yields null rather than an empty
        // item.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestGroceriesCategoryItem?, fieldName: String?, parser: JsonParser) {
        if ("action" == fieldName) {
            instance!!.action = restActionMapper.parse(parser)
        } else if ("image" == fieldName) {
            instance!!.image = restIconMapper.parse(parser)
        } else if ("name" == fieldName) {
            // A numeric name such as 12 becomes "12"; a nested object or a JSON null leaves name
            // null.
            instance!!.name = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RestGroceriesCategoryItem?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The object!! dereference throws if serialize is called with null, so callers must pass
        // an instance.
        if (`object`!!.action != null) {
            generator.writeFieldName("action")
            restActionMapper.serialize(`object`.action, generator, true)
        }
        if (`object`.image != null) {
            generator.writeFieldName("image")
            restIconMapper.serialize(`object`.image, generator, true)
        }
        if (`object`.name != null) {
            generator.writeStringField("name", `object`.name)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
