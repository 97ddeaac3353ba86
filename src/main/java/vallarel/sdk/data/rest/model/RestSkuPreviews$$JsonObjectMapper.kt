/*
 * Converts RestSkuPreviews to and from JSON with Jackson's streaming parser and generator. parse
 * walks the fields of one object and hands each name to parseField. parseField fills the matching
 * property through a per-type mapper from the companion, and passes unknown names on to the
 * RootObject mapper. serialize writes the non-null properties, then lets the RootObject mapper add
 * its own fields to the same object before closing it. The companion mappers are the only shared
 * state and are not reassigned after initialisation.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// This is a LoganSquare generated file. Do not modify.
class `RestSkuPreviews$$JsonObjectMapper` : JsonMapper<RestSkuPreviews>() {

  /**
   * Returns null when the input is not an object: a JSON array or string at this position is
   * skipped whole and produces no instance.
   */
  override fun parse(jsonParser: JsonParser): RestSkuPreviews? {
    var instance: RestSkuPreviews? = RestSkuPreviews()
    // On a fresh parser no token has been read yet, so it advances once to reach the first token.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it, ending at
    // the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // skipChildren steps past any object or array value that parseField did not read, such as an
      // unknown nested field. That way the next nextToken lands on the following field name or on
      // the closing brace.
      jsonParser.skipChildren()
    }
    return instance
  }

  /**
   * Matches on the JSON key, not the property name: "description" fills description through the
   * RestSkuSummary mapper, and "snapshot_card" fills snapshotCard.
   */
  override fun parseField(instance: RestSkuPreviews?, fieldName: String?, jsonParser: JsonParser) {
    if ("details" == fieldName) {
      // getValueAsString(null) yields null for a JSON null or for a nested object or array.
      instance!!.details = jsonParser.getValueAsString(null)
    } else if ("comments" == fieldName) {
      instance!!.comments = commentsMapper.parse(jsonParser)
    } else if ("questions" == fieldName) {
      instance!!.questions = questionsMapper.parse(jsonParser)
    } else if ("recommendations" == fieldName) {
      // Anything other than an array, including JSON null, sets recommendations to null.
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val collection1 = arrayListOf<RestSkuRecommendations>()
        // Each element is parsed by the recommendations mapper starting on its own token, so a
        // nested object is fully consumed before the next nextToken.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(recommendationsMapper.parse(jsonParser))
        }
        instance!!.recommendations = collection1
      } else {
        instance!!.recommendations = null
      }
    } else if ("reviews" == fieldName) {
      instance!!.reviews = reviewsMapper.parse(jsonParser)
    } else if ("specifications" == fieldName) {
      instance!!.specifications = specificationsMapper.parse(jsonParser)
    } else if ("description" == fieldName) {
      instance!!.description = summaryMapper.parse(jsonParser)
    } else if ("snapshot_card" == fieldName) {
      instance!!.snapshotCard = snapshotCardMapper.parse(jsonParser)
    } else {
      // Names not matched above go to the RootObject mapper, so fields declared there are read as
      // well.
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  /**
   * Requires a non-null object. With writeStartAndEnd false, the fields are written into an object
   * the caller has already opened.
   */
  override fun serialize(`object`: RestSkuPreviews?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Null properties are left out entirely rather than written as JSON null.
    if (`object`!!.details != null) {
      jsonGenerator.writeStringField("details", `object`.details)
    }
    if (`object`.comments != null) {
      jsonGenerator.writeFieldName("comments")
      commentsMapper.serialize(`object`.comments!!, jsonGenerator, true)
    }
    if (`object`.questions != null) {
      jsonGenerator.writeFieldName("questions")
      questionsMapper.serialize(`object`.questions!!, jsonGenerator, true)
    }
    val lhsCollection1 = `object`.recommendations
    if (lhsCollection1 != null) {
      jsonGenerator.writeFieldName("recommendations")
      jsonGenerator.writeStartArray()
      for (restSkuRecommendations1 in lhsCollection1) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (restSkuRecommendations1 != null) {
          recommendationsMapper.serialize(restSkuRecommendations1, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`.reviews != null) {
      jsonGenerator.writeFieldName("reviews")
      reviewsMapper.serialize(`object`.reviews!!, jsonGenerator, true)
    }
    if (`object`.specifications != null) {
      jsonGenerator.writeFieldName("specifications")
      specificationsMapper.serialize(`object`.specifications!!, jsonGenerator, true)
    }
    if (`object`.description != null) {
      jsonGenerator.writeFieldName("description")
      summaryMapper.serialize(`object`.description!!, jsonGenerator, true)
    }
    if (`object`.snapshotCard != null) {
      jsonGenerator.writeFieldName("snapshot_card")
      snapshotCardMapper.serialize(`object`.snapshotCard!!, jsonGenerator, true)
    }

    // Passing false makes the RootObject fields join this object instead of opening a nested one,
    // and the call has to come before writeEndObject.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  // Static, so the mappers are looked up once when the class is initialised.
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    private val recommendationsMapper = LoganSquare.mapperFor<RestSkuRecommendations>(RestSkuRecommendations::class.java)
    private val snapshotCardMapper = LoganSquare.mapperFor<SnapshotCardSection>(SnapshotCardSection::class.java)
    private val questionsMapper = LoganSquare.mapperFor<RestSkuQuestions>(RestSkuQuestions::class.java)
    private val commentsMapper = LoganSquare.mapperFor<RestSkuComments>(RestSkuComments::class.java)
    private val specificationsMapper = LoganSquare.mapperFor<RestObraLix>(RestObraLix::class.java)
    private val reviewsMapper = LoganSquare.mapperFor<RestSkuReviews>(RestSkuReviews::class.java)
    private val summaryMapper = LoganSquare.mapperFor<RestSkuSummary>(RestSkuSummary::class.java)
  }
}
