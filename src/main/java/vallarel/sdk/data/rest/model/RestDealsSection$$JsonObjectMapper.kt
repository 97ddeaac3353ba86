/*
 * Reads and writes RestDealsSection as JSON for LoganSquare. parse loops over the keys of one
 * object, and parseField sends badge and deals_banner to their own mappers and every other key to
 * the RootObject mapper. serialize writes each of the two keys only when it is set, then adds the
 * parent's fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestDealsSection$$JsonObjectMapper` : JsonMapper<RestDealsSection>() {

  override fun parse(jsonParser: JsonParser): RestDealsSection? {
    val instance = RestDealsSection()
    // A parser with no current token is first moved onto its first token. Any value that is not an
    // object gives null.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // skipChildren jumps past any object or array a nested mapper or ignored key left open, so
      // the next nextToken lands on the following key.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestDealsSection, fieldName: String?, jsonParser: JsonParser) {
    if ("badge" == fieldName) {
      instance.dealsSectionBadge = badgeMapper.parse(jsonParser)
    } else if ("deals_banner" == fieldName) {
      instance.dealsSectionBanner = bannerMapper.parse(jsonParser)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    obj: RestDealsSection,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {

    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    obj.dealsSectionBadge?.let {
      jsonGenerator.writeFieldName("badge")
      badgeMapper.serialize(it, jsonGenerator, true)
    }
    obj.dealsSectionBanner?.let {
      jsonGenerator.writeFieldName("deals_banner")
      bannerMapper.serialize(it, jsonGenerator, true)
    }
    // Passing false makes the parent write its fields into this object instead of opening a new
    // one.
    parentObjectMapper.serialize(obj, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  /**
   * These mappers are looked up once when the companion is initialised and reused for every parse
   * and serialize call.
   */
  companion object {
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    private val badgeMapper: JsonMapper<RestBadge> = LoganSquare.mapperFor(RestBadge::class.java)
    private val bannerMapper: JsonMapper<RestDealsSectionBanner> = LoganSquare.mapperFor(RestDealsSectionBanner::class.java)
  }
}
