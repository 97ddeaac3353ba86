/*
 * Reads and writes the JSON form of RestPlusExplanationsSubscriptionsExtra, the object under the
 * modal's subscriptions key. parse requires an object, hands each key to parseField and skips what
 * parseField left unread, so unknown keys are passed over. The selections array is parsed element
 * by element through the companion's RestPlusSubscription mapper, while title and terms go through
 * the RestText mapper. serialize writes selections, terms and title in that order, leaving out
 * null fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

// The name follows LoganSquare's mapper lookup convention.
class `RestPlusExplanationsSubscriptionsExtra$$JsonObjectMapper` : JsonMapper<RestPlusExplanationsSubscriptionsExtra>() {
	override fun parse(jsonParser: JsonParser): RestPlusExplanationsSubscriptionsExtra? {
		val instance = RestPlusExplanationsSubscriptionsExtra()
		// The parser may not have read anything yet, so it is stepped onto the value's first
		// token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken()
		}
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

	override fun parseField(instance: RestPlusExplanationsSubscriptionsExtra, fieldName: String?, jsonParser: JsonParser) {
		if ("selections" == fieldName) {
			// Any non-array value, including JSON null, sets selections to null instead of an
			// empty list.
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val collection = ArrayList<RestPlusSubscription>()
				// Each element is parsed by the subscription mapper starting on its first token,
				// and its result is added as returned.
				while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
					val collectionElementParsed = REST_PLUS_SUBSCRIPTION_MAPPER.parse(jsonParser)
					collection.add(collectionElementParsed)
				}
				instance.selections = collection
			} else {
				instance.selections = null
			}
		} else if ("terms" == fieldName) {
			instance.terms = REST_TEXT_MAPPER.parse(jsonParser)
		} else if ("title" == fieldName) {
			instance.title = REST_TEXT_MAPPER.parse(jsonParser)
		}
	}

	override fun serialize(instance: RestPlusExplanationsSubscriptionsExtra, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		val collection = instance.selections
		if (collection != null) {
			jsonGenerator.writeFieldName("selections")
			jsonGenerator.writeStartArray()
			for (instanceElement in collection) {
				// Null entries are skipped, so a list of three with one null writes an array of
				// two.
				if (instanceElement != null) {
					REST_PLUS_SUBSCRIPTION_MAPPER.serialize(instanceElement, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (instance.terms != null) {
			jsonGenerator.writeFieldName("terms")
			REST_TEXT_MAPPER.serialize(instance.terms, jsonGenerator, true)
		}
		if (instance.title != null) {
			jsonGenerator.writeFieldName("title")
			REST_TEXT_MAPPER.serialize(instance.title, jsonGenerator, true)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

    companion object {
        private val REST_TEXT_MAPPER = LoganSquare.mapperFor<RestText>(
            RestText::class.java
        )

        private val REST_PLUS_SUBSCRIPTION_MAPPER = LoganSquare.mapperFor<RestPlusSubscription>(
            RestPlusSubscription::class.java
        )
    }
}
