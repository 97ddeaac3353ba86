/*
 * Reads and writes the JSON form of RestPlusExplanationsDescription with a streaming Jackson
 * parser and generator. parse checks that the value is an object, then hands each key to
 * parseField and skips whatever parseField left unread, so unknown keys and their nested values
 * are passed over. The benefits array and the body and more_text texts go through the LoganSquare
 * mappers held in the companion, which read and write their own nested types. serialize writes the
 * fields back in a fixed order and leaves out any that are null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

// The name follows LoganSquare's mapper lookup convention.
class `RestPlusExplanationsDescription$$JsonObjectMapper` : JsonMapper<RestPlusExplanationsDescription>() {
	override fun parse(jsonParser: JsonParser): RestPlusExplanationsDescription? {
		val instance = RestPlusExplanationsDescription()
		// A parser that has not read anything yet sits on no token, so one step moves it onto the
		// value's first token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken()
		}
		// For a non-object value such as null or a string, skipChildren passes over it (a no-op
		// for scalars) and the result is null.
		if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = jsonParser.getCurrentName()
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: RestPlusExplanationsDescription, fieldName: String?, jsonParser: JsonParser) {
		if ("benefits" == fieldName) {
			// A JSON null or any other non-array value sets benefits to null; for example, an
			// array of two objects gives a two-element list.
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val collection = ArrayList<RestPlusBenefitsExplanation>()
				while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
					val collectionElementParsed = REST_PLUS_BENEFITS_EXPLANATION_MAPPER.parse(jsonParser)
					collection.add(collectionElementParsed)
				}
				instance.benefits = collection
			} else {
				instance.benefits = null
			}
		} else if ("body" == fieldName) {
			instance.body = REST_TEXT_MAPPER.parse(jsonParser)
		} else if ("more_text" == fieldName) {
			instance.moreText = REST_TEXT_MAPPER.parse(jsonParser)
		}
	}

	override fun serialize(instance: RestPlusExplanationsDescription, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		// False lets a caller write the braces itself and embed these fields in a larger object.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		val collection = instance.benefits
		if (collection != null) {
			jsonGenerator.writeFieldName("benefits")
			jsonGenerator.writeStartArray()
			for (instanceElement in collection) {
				// Null elements are left out, so the array written can be shorter than the list.
				if (instanceElement != null) {
					REST_PLUS_BENEFITS_EXPLANATION_MAPPER.serialize(instanceElement, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (instance.body != null) {
			jsonGenerator.writeFieldName("body")
			REST_TEXT_MAPPER.serialize(instance.body, jsonGenerator, true)
		}
		if (instance.moreText != null) {
			jsonGenerator.writeFieldName("more_text")
			REST_TEXT_MAPPER.serialize(instance.moreText, jsonGenerator, true)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

    companion object {
        private val REST_TEXT_MAPPER = LoganSquare.mapperFor<RestText>(
            RestText::class.java
        )

        private val REST_PLUS_BENEFITS_EXPLANATION_MAPPER = LoganSquare.mapperFor<RestPlusBenefitsExplanation>(
            RestPlusBenefitsExplanation::class.java
        )
    }
}
