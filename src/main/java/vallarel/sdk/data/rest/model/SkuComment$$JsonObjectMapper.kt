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
		 * Fields this mapper doesn't recognise fall through to the BaseObject mapper, which fills
		 * inherited fields such as objectId.
		 */
		private val baseObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
		private val userMapper = LoganSquare.mapperFor(User::class.java)
		/**
		 * A mapper for its own type, used for latest_reply and each element of replies, so nesting
		 * recurses to whatever depth the JSON has.
		 */
		private val skuCommentMapper = LoganSquare.mapperFor(SkuComment::class.java)
	}

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): SkuComment? {
		val instance = SkuComment()

		// When parsing starts before any token has been read, advance once so the check below sees
		// the first real token.
		if (jsonParser.m() == null) { jsonParser.H() }

		// Anything other than an object, including JSON null, is skipped and yields null instead
		// of an empty instance.
		if (jsonParser.m() != JsonToken.START_OBJECT) {
			jsonParser.J()
			return null
		}

		while (jsonParser.H() !== JsonToken.END_OBJECT) {
			val fieldName = jsonParser.l()
			// Advance from the field name to its value before dispatching, since parseField reads
			// the current token.
			jsonParser.H()

			parseField(instance, fieldName, jsonParser)

			// Skip any children left unread so an unknown or partly read value doesn't leave the
			// loop inside a nested structure.
			jsonParser.J()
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
			instance.body = jsonParser.B(null)
		}
		else if ("created_at" == fieldName)
		{
			instance.createdAt = jsonParser.B(null)
		}
		else if ("editable" == fieldName)
		{
			instance.editable = if (jsonParser.m() !== JsonToken.VALUE_NULL) jsonParser.u() else null
		}
		else if ("formatted_body" == fieldName)
		{
			instance.formattedBody = jsonParser.B(null)
		}
		else if ("latest_reply" == fieldName)
		{
			instance.latestReply = skuCommentMapper.parse(jsonParser)
		}
		else if ("parent_id" == fieldName)
		{
			instance.parentId = if (jsonParser.m() !== JsonToken.VALUE_NULL) jsonParser.A() else null
		}
		else if ("purchased" == fieldName)
		{
			instance.purchased = if (jsonParser.m() !== JsonToken.VALUE_NULL) jsonParser.u() else null
		}
		else if ("replies" == fieldName)
		{
			// A non-array value, such as null, clears replies instead of raising an error.
			if (jsonParser.m() === JsonToken.START_ARRAY)
			{
				val collection = ArrayList<SkuComment>()
				while (jsonParser.H() !== JsonToken.END_ARRAY)
				{
					val `object` = skuCommentMapper.parse(jsonParser)
					// An element that isn't an object parses to null and is still added, so the
					// list can hold nulls; serialize skips them.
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
			instance.repliesCount = if (jsonParser.m() !== JsonToken.VALUE_NULL) jsonParser.z() else null
		}
		else if ("detail_url" == fieldName)
		{
			instance.detailUrl = jsonParser.B(null)
		}
		else
		{
			baseObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	}

	@Throws(IOException::class)
	override fun serialize(`object`: SkuComment, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) { jsonGenerator.t() }
		if (`object`.author != null)
		{
			jsonGenerator.h("author")
			userMapper.serialize(`object`.author!!, jsonGenerator, true)
		}
		if (`object`.body != null)
		{
			jsonGenerator.v("body", `object`.body)
		}
		if (`object`.createdAt != null)
		{
			jsonGenerator.v("created_at", `object`.createdAt)
		}
		if (`object`.editable != null)
		{
			jsonGenerator.d("editable", `object`.editable!!)
		}
		if (`object`.formattedBody != null)
		{
			jsonGenerator.v("formatted_body", `object`.formattedBody)
		}
		if (`object`.latestReply != null)
		{
			jsonGenerator.h("latest_reply")
			skuCommentMapper.serialize(`object`.latestReply!!, jsonGenerator, true)
		}
		if (`object`.parentId != null)
		{
			jsonGenerator.q("parent_id", `object`.parentId!!)
		}
		if (`object`.purchased != null)
		{
			jsonGenerator.d("purchased", `object`.purchased!!)
		}
		if (`object`.replies != null)
		{
			jsonGenerator.h("replies")
			jsonGenerator.r()
			for (comment in `object`.replies!!)
			{
				if (comment != null)
				{
					skuCommentMapper.serialize(comment, jsonGenerator, true)
				}
			}
			jsonGenerator.e()
		}
		if (`object`.repliesCount != null)
		{
			jsonGenerator.p("replies_count", `object`.repliesCount!!)
		}
		if (`object`.detailUrl != null)
		{
			jsonGenerator.v("detail_url", `object`.detailUrl)
		}
		// Inherited fields are written inside the same object, so false keeps the base mapper from
		// opening a second one.
		baseObjectMapper.serialize(`object`, jsonGenerator, false)
		if (writeStartAndEnd) { jsonGenerator.f() }
	}
}
