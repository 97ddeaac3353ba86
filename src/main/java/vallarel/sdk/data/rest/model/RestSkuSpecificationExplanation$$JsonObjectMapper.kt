/*
 * Reads and writes RestSkuSpecificationExplanation as JSON with Jackson's streaming API. parse
 * starts at the object's opening brace and feeds each field's value to parseField. parseField
 * fills the title, description, item list and action map, and passes unknown names to the
 * RootObject mapper. Items go through the item mapper and map values through the RestAction
 * mapper. serialize mirrors this: it writes the non-null own fields, then lets the RootObject
 * mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

// region JSONOBJECT mapper
class `RestSkuSpecificationExplanation$$JsonObjectMapper` : JsonMapper<RestSkuSpecificationExplanation>() {
	private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
	private val RESTSKUSPECIFICATIONEXPLANATIONITEMSKUSPECIFICATIONEXPLANATIONITEMJSONOBJECTMAPPER = LoganSquare.mapperFor(RestSkuSpecificationExplanationItem::class.java)
	private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestAction::class.java)

	override fun parse(jp: JsonParser): RestSkuSpecificationExplanation? {
		val instance = RestSkuSpecificationExplanation()
		// A parser that has not been started is advanced once, so currentToken shows the first
		// token.
		if (jp.currentToken == null){
			jp.nextToken()
		}
		if (jp.currentToken != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		// Each round reads a field name, steps to its value and dispatches it; skipChildren then
		// passes over any object or array left unread.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.currentName
			jp.nextToken()
			parseField(instance, fieldName, jp)
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: RestSkuSpecificationExplanation, fieldName: String?, jp: JsonParser) {
		if ("actions" == fieldName) {
			// Any value other than an object, JSON null included, makes actions null rather than
			// an empty map.
			if (jp.currentToken != JsonToken.START_OBJECT) { 
				instance.actions = null
			 } else {
				val mapValue = HashMap<String, RestAction?>()
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					// The key is the current field name; the next call moves the parser onto its
					// value.
					val mapKey = jp.text
					jp.nextToken()
					// A null value is stored under its key without calling the action mapper.
					if(jp.currentToken == JsonToken.VALUE_NULL){
						mapValue.put(mapKey, null)
						continue  
					}
					mapValue.put(mapKey, VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jp))
				}
				instance.actions = mapValue as Map<String, RestAction>
			 }
		} else if ("description" == fieldName) {
			instance.description = jp.getValueAsString(null)
		} else if ("items" == fieldName) {
			// A non-array value leaves items null, while an empty array gives an empty list.
			if (jp.currentToken != JsonToken.START_ARRAY) { 
				instance.items = null
			 } else {
				val collection = ArrayList<RestSkuSpecificationExplanationItem?>()
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(RESTSKUSPECIFICATIONEXPLANATIONITEMSKUSPECIFICATIONEXPLANATIONITEMJSONOBJECTMAPPER.parse(jp))
				}
				instance.items = collection
			 }
		} else if ("title" == fieldName) {
			instance.title = jp.getValueAsString(null)
		} else {
			parentObjectMapper.parseField(instance, fieldName, jp)
		}
	}

	override fun serialize(`object`: RestSkuSpecificationExplanation, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jgen.writeStartObject()
		}
		`object`.actions?.let {actions -> 
			jgen.writeFieldName("actions")
			jgen.writeStartObject()
			// A null value writes its key followed by a JSON null.
			actions?.let { for ((key, value) in it) { 
					jgen.writeFieldName(key)
					value?.let{value -> VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(value, jgen, true)} ?: jgen.writeNull()
			 }}
			jgen.writeEndObject()
		}
		`object`.description?.let{description -> jgen.writeStringField("description", description)}
		`object`.items?.let {items -> 
			jgen.writeFieldName("items")
			jgen.writeStartArray()
			items?.let { for (element in it) { 
					// Null elements are skipped, so the written array can be shorter than the
					// list.
					element?.let{RESTSKUSPECIFICATIONEXPLANATIONITEMSKUSPECIFICATIONEXPLANATIONITEMJSONOBJECTMAPPER.serialize(element, jgen, true)}
			 }}
			jgen.writeEndArray()
		}
		`object`.title?.let{title -> jgen.writeStringField("title", title)}
		// Passing false makes the parent write its fields into this object rather than into a
		// nested one.
		parentObjectMapper.serialize(`object`, jgen, false)
		if (writeStartAndEnd) {
			jgen.writeEndObject()
		}
	}

}
// endregion
