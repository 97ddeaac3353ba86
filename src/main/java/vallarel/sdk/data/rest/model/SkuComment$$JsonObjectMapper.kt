/*
 * Reads and writes SkuComment objects as JSON with the Jackson streaming API, under LoganSquare's
 * JsonMapper contract. parse checks for an opening brace. Then, for each key, it moves to the
 * value and hands it to parseField, which fills the matching property or passes an unmatched key
 * to the BaseObject mapper. serialize writes each non-null property, then lets the BaseObject
 * mapper add its own fields inside the same object. Nested comments in latest_reply and replies go
 * back through a SkuComment mapper, so parsing and writing recurse as deep as the data nests.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SkuComment$$JsonObjectMapper` : JsonMapper<SkuComment>() {
	companion object {
		/**
		 * The mappers are looked up once, when the companion is initialised. skuCommentMapper is a
		 * mapper for SkuComment itself, which is what lets replies and latest_reply nest.
		 */
		private val baseObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
		private val userMapper = LoganSquare.mapperFor(User::class.java)
		private val skuCommentMapper = LoganSquare.mapperFor(SkuComment::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): SkuComment? {
		val instance = SkuComment()

		// A parser at the start of a stream has no current token yet, so it takes one step before
		// checking for the opening brace.
		if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken() }

		// Any value other than an object yields null, whether a JSON null, a number or an array.
		// skipChildren moves past an array's contents so the caller's parser stays in step.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}

		while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName = jsonParser.getCurrentName()
			// Moves from the key to its value, which is where parseField expects the parser to
			// sit.
			jsonParser.nextToken()

			parseField(instance, fieldName, jsonParser)

			// If the value was an object or array that parseField did not read, this skips to its
			// matching end. After a value that was fully read it does nothing.
			jsonParser.skipChildren()
		}

		return instance
	}

	@Throws(IOException::class)
	override fun parseField(instance: SkuComment, fieldName: String?, jsonParser: JsonParser) {
		if ("author" == fieldName)
		{
			instance.author = userMapper.parse(jsonParser)
		}
		else if ("body" == fieldName)
		{
			instance.body = jsonParser.getValueAsString(null)
		}
		else if ("created_at" == fieldName)
		{
			instance.createdAt = jsonParser.getValueAsString(null)
		}
		else if ("editable" == fieldName)
		{
			// A JSON null stays null instead of being coerced; any other token goes through
			// Jackson's boolean coercion.
			instance.editable = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
		}
		else if ("formatted_body" == fieldName)
		{
			instance.formattedBody = jsonParser.getValueAsString(null)
		}
		else if ("latest_reply" == fieldName)
		{
			instance.latestReply = skuCommentMapper.parse(jsonParser)
		}
		else if ("parent_id" == fieldName)
		{
			// A JSON null stays null; any other value goes through Jackson's long coercion.
			instance.parentId = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
		}
		else if ("purchased" == fieldName)
		{
			instance.purchased = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
		}
		else if ("replies" == fieldName)
		{
			// Any value that is not an array, JSON null included, leaves replies null rather than
			// empty.
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY)
			{
				val collection = ArrayList<SkuComment>()
				while (jsonParser.nextToken() !== JsonToken.END_ARRAY)
				{
					val `object` = skuCommentMapper.parse(jsonParser)
					collection.add(`object`)
				}
				instance.replies = collection
			}
			else
			{
				instance.replies = null
			}
		}
		else if ("replies_count" == fieldName)
		{
			instance.repliesCount = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
		}
		else if ("detail_url" == fieldName)
		{
			instance.detailUrl = jsonParser.getValueAsString(null)
		}
		else
		{
			// Keys not matched above go to the BaseObject mapper.
			baseObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: SkuComment, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
		// Null properties are left out entirely rather than written as JSON null, so parsing the
		// output leaves them null again.
		if (`object`.author != null)
		{
			jsonGenerator.writeFieldName("author")
			// The nested user is written with its own braces because it is a separate JSON object.
			userMapper.serialize(`object`.author!!, jsonGenerator, true)
		}
		if (`object`.body != null)
		{
			jsonGenerator.writeStringField("body", `object`.body)
		}
		if (`object`.createdAt != null)
		{
			jsonGenerator.writeStringField("created_at", `object`.createdAt)
		}
		if (`object`.editable != null)
		{
			jsonGenerator.writeBooleanField("editable", `object`.editable!!)
		}
		if (`object`.formattedBody != null)
		{
			jsonGenerator.writeStringField("formatted_body", `object`.formattedBody)
		}
		if (`object`.latestReply != null)
		{
			jsonGenerator.writeFieldName("latest_reply")
			skuCommentMapper.serialize(`object`.latestReply!!, jsonGenerator, true)
		}
		if (`object`.parentId != null)
		{
			jsonGenerator.writeNumberField("parent_id", `object`.parentId!!)
		}
		if (`object`.purchased != null)
		{
			jsonGenerator.writeBooleanField("purchased", `object`.purchased!!)
		}
		if (`object`.replies != null)
		{
			jsonGenerator.writeFieldName("replies")
			jsonGenerator.writeStartArray()
			for (comment in `object`.replies!!)
			{
				if (comment != null)
				{
					skuCommentMapper.serialize(comment, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.repliesCount != null)
		{
			jsonGenerator.writeNumberField("replies_count", `object`.repliesCount!!)
		}
		if (`object`.detailUrl != null)
		{
			jsonGenerator.writeStringField("detail_url", `object`.detailUrl)
		}
		// BaseObject fields come last and go into the same object, since false stops a second pair
		// of braces being written.
		baseObjectMapper.serialize(`object`, jsonGenerator, false)
		if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
	}
}
