/*
 * Reads and writes RestObraLix as JSON through Jackson's streaming parser and generator. parse
 * starts at the opening brace and hands each field's value to parseField. parseField fills the
 * four own fields and passes any other name to the RootObject mapper. serialize writes the
 * non-null own fields, then lets the RootObject mapper add its fields to the same object. Items
 * pass through the SkuSpecification mapper in both directions.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// region JSONOBJECT mapper
class `RestObraLix$$JsonObjectMapper` : JsonMapper<RestObraLix>() {
	private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
	private val SKUSPECIFICATIONSKUSPECIFICATIONJSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSpecification::class.java)

	override fun parse(jp: JsonParser): RestObraLix? {
		val instance = RestObraLix()
		// A parser that has not been started has no current token, so it is advanced once; a
		// parser already on START_OBJECT stays where it is.
		if (jp.currentToken == null){
			jp.nextToken()
		}
		if (jp.currentToken != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.currentName
			jp.nextToken()
			parseField(instance, fieldName, jp)
			// Skips any nested object or array the handler left unread, so the next nextToken
			// lands on a field name or the closing brace.
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: RestObraLix, fieldName: String?, jp: JsonParser) {
		if ("items" == fieldName) {
			if (jp.currentToken != JsonToken.START_ARRAY) { 
				instance.items = null
			 } else {
				val collection = ArrayList<SkuSpecification?>()
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					// The list keeps whatever the element mapper returns, including null.
					collection.add(SKUSPECIFICATIONSKUSPECIFICATIONJSONOBJECTMAPPER.parse(jp))
				}
				instance.items = collection
			 }
		} else if ("show_more" == fieldName) {
			// JSON null gives null; other tokens use Jackson's boolean coercion, so true or 1 give
			// true and most other values give false.
			instance.showMore = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
		} else if ("show_more_label" == fieldName) {
			instance.showMoreLabel = jp.getValueAsString(null)
		} else if ("title" == fieldName) {
			instance.title = jp.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(instance, fieldName, jp)
		}
	}

	override fun serialize(`object`: RestObraLix, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jgen.writeStartObject()
		}
		`object`.items?.let {items -> 
			jgen.writeFieldName("items")
			jgen.writeStartArray()
			items?.let { for (element in it) { 
					// Null entries are dropped, so [a, null, b] is written as [a, b] and reads
					// back with two items.
					element?.let{SKUSPECIFICATIONSKUSPECIFICATIONJSONOBJECTMAPPER.serialize(element, jgen, true)}
			 }}
			jgen.writeEndArray()
		}
		`object`.showMore?.let{showMore -> jgen.writeBooleanField("show_more", showMore)}
		`object`.showMoreLabel?.let{showMoreLabel -> jgen.writeStringField("show_more_label", showMoreLabel)}
		`object`.title?.let{title -> jgen.writeStringField("title", title)}
		// Passing false puts the parent's fields inside this object instead of opening a new one.
		parentObjectMapper.serialize(`object`, jgen, false)
		if (writeStartAndEnd) {
			jgen.writeEndObject()
		}
	}

}
// endregion
