package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SkuReviewAnswer$$JsonObjectMapper` : JsonMapper<SkuReviewAnswer>() {
	companion object {
		private val baseObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): SkuReviewAnswer? {
		val instance = SkuReviewAnswer()

		if (jsonParser.m() == null) { jsonParser.H() }

		if (jsonParser.m() != JsonToken.START_OBJECT) {
			jsonParser.J()
			return null
		}

		while (jsonParser.H() !== JsonToken.END_OBJECT) {
			val fieldName = jsonParser.l()
			jsonParser.H()

			parseField(instance, fieldName, jsonParser)

			jsonParser.J()
		}

		return instance
	}

	@Throws(IOException::class)
	override fun parseField(instance: SkuReviewAnswer, fieldName: String?, jsonParser: JsonParser) {
		// A JSON null keeps selected null instead of failing on a boolean read.
		if ("selected" == fieldName)
		{
			instance.selected = if (jsonParser.m() !== JsonToken.VALUE_NULL) jsonParser.u() else null
		}
		else if ("text" == fieldName)
		{
			instance.text = jsonParser.B(null)
		}
		else
		{
			// Unknown keys are delegated so the inherited id is filled from the same object.
			baseObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: SkuReviewAnswer, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) { jsonGenerator.t() }
		// Null values are omitted, so an unset answer serialises with only text and base fields.
		if (`object`.selected != null)
		{
			jsonGenerator.d("selected", `object`.selected!!)
		}
		if (`object`.text != null)
		{
			jsonGenerator.v("text", `object`.text)
		}
		baseObjectMapper.serialize(`object`, jsonGenerator, false)
		if (writeStartAndEnd) { jsonGenerator.f() }
	}
}
