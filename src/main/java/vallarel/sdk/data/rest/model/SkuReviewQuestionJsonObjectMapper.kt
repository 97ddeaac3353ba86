/*
 * Streams a SkuReviewQuestion to and from JSON in the same way as the other generated mappers.
 * parse loops over the fields of one object and sends each key to parseField. Keys it does not
 * know go to the BaseObject mapper. serialize writes answers, text and type when they are not
 * null, then lets the parent add the base fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SkuReviewQuestion$$JsonObjectMapper` : JsonMapper<SkuReviewQuestion>() {
  private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
  private val skuReviewAnswerMapper: JsonMapper<SkuReviewAnswer> = LoganSquare.mapperFor(SkuReviewAnswer::class.java)

  override fun parse(jsonParser: JsonParser): SkuReviewQuestion? {
    val instance = SkuReviewQuestion()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // A value that is not an object is skipped and gives null. As an element of a questions array,
    // that null is still added to the list.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // This skips any nested value the field handler left unread, so the loop always resumes at a
      // field name.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: SkuReviewQuestion,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    when (fieldName) {
      "answers" -> {
        // An answers value that is not an array, JSON null included, leaves answers null rather
        // than empty.
        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
          val collection2: MutableList<SkuReviewAnswer> = ArrayList()
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            val item2 = skuReviewAnswerMapper.parse(jsonParser)
            collection2.add(item2)
          }
          instance.answers = collection2
        } else instance.answers = null
      }
      "text" -> instance.text = jsonParser.getValueAsString(null)
      "type" -> instance.type = jsonParser.getValueAsString(null)
      else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    `object`: SkuReviewQuestion,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val list1: List<SkuReviewAnswer>? = `object`.answers
    if (list1 != null) {
      jsonGenerator.writeFieldName("answers")
      jsonGenerator.writeStartArray()
      for (element in list1) {
        // Null answers are not written, so the array can hold fewer entries than the list.
        if (element != null) {
          skuReviewAnswerMapper.serialize(element, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`.text != null) {
      jsonGenerator.writeStringField("text", `object`.text)
    }
    if (`object`.type != null) {
      jsonGenerator.writeStringField("type", `object`.type)
    }
    // The parent is called with false so that the base fields go into this object and no new one
    // is opened.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
