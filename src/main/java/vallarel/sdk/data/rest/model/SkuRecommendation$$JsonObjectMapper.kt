/*
 * Reads and writes SkuRecommendation objects as JSON. parse confirms an opening brace, visits each
 * key and passes its value to parseField. parseField sets one of four properties or hands the key
 * to the BaseObject mapper. serialize writes the strings that are set, always writes the flag,
 * then appends the BaseObject fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SkuRecommendation$$JsonObjectMapper` : JsonMapper<SkuRecommendation>() {
	companion object {
		private val baseObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): SkuRecommendation? {
		val instance = SkuRecommendation()

		if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken() }

		// A value that is not an object yields null after its children are skipped.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}

		while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = jsonParser.getCurrentName()
			jsonParser.nextToken()

			parseField(instance, fieldName, jsonParser)

			// Skips any object or array value that parseField left unread.
			jsonParser.skipChildren()
		}

		return instance
	}

	@Throws(IOException::class)
	override fun parseField(instance: SkuRecommendation, fieldName: String?, jsonParser: JsonParser) {
		if ("category_name" == fieldName)
		{
			// A JSON null here sets null, replacing the empty-string default the constructor gave
			// the field.
			instance.categoryName = jsonParser.getValueAsString(null)
		}
		else if ("display_name" == fieldName)
		{
			instance.displayName = jsonParser.getValueAsString(null)
		}
		else if ("image" == fieldName)
		{
			instance.image = jsonParser.getValueAsString(null)
		}
		else if ("navigate_to_marketplace_product" == fieldName)
		{
			// The property cannot be null, so a JSON null or a non-boolean value is coerced to
			// false rather than kept as null.
			instance.navigateToMarketplaceProduct = jsonParser.getValueAsBoolean()
		}
		else
		{
			baseObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: SkuRecommendation, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
		if (`object`.categoryName != null)
		{
			jsonGenerator.writeStringField("category_name", `object`.categoryName)
		}
		if (`object`.displayName != null)
		{
			jsonGenerator.writeStringField("display_name", `object`.displayName)
		}
		if (`object`.image != null)
		{
			jsonGenerator.writeStringField("image", `object`.image)
		}
		// Written every time because the property cannot be null, so a false value still appears
		// in the output.
		jsonGenerator.writeBooleanField("navigate_to_marketplace_product", `object`.navigateToMarketplaceProduct)
		// BaseObject fields share the enclosing object because false stops its braces being
		// written again.
		baseObjectMapper.serialize(`object`, jsonGenerator, false)
		if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
	}
}
