/*
 * Reads and writes RestCartEssentialRecommendation as JSON with LoganSquare over a Jackson
 * streaming parser and generator. parse checks for an opening object, then hands each key and its
 * value to parseField. parseField fills the matching property and passes any key it does not know
 * to the RootObject mapper. serialize writes only the non-null properties, then lets the
 * RootObject mapper add its own fields inside the same object. Campaign tracking and image values
 * go through their own mappers, which are held in the companion object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestCartEssentialRecommendation$$JsonObjectMapper` : JsonMapper<RestCartEssentialRecommendation>() {

  companion object {
    /**
     * Looked up once for the class and shared by every instance. It receives the keys this mapper
     * does not recognise and writes the inherited RootObject fields.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_SKUIMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuImage::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_RESTCAMPAIGNTRACKING__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestCampaignTracking::class.java)
  }

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): RestCartEssentialRecommendation? {
    val instance = RestCartEssentialRecommendation()
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // value, as when another mapper's parseField calls parse, is left where it is.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null instead of an empty instance.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each turn starts on a field name and moves onto its value. After parseField, skipChildren
    // passes over any object or array the handler did not consume, so the next nextToken lands on
    // the following key. For scalar values skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(instance: RestCartEssentialRecommendation?, fieldName: String?, jsonParser: JsonParser) {
    // Keys are compared exactly and case-sensitively, and the JSON key display_name fills the name
    // property. The instance comes from parse, so the !! holds on that path.
    if ("action_text" == fieldName) {
      instance!!.actionText = jsonParser.getValueAsString(null)
    } else if ("campaign_tracking" == fieldName) {
      instance!!.campaignTracking = VALLAREL_SDK_DATA_REST_MODEL_RESTCAMPAIGNTRACKING__JSONOBJECTMAPPER.parse(jsonParser)
    } else if ("category_name" == fieldName) {
      instance!!.categoryName = jsonParser.getValueAsString(null)
    } else if ("from" == fieldName) {
      instance!!.from = jsonParser.getValueAsString(null)
    } else if ("images" == fieldName) {
      instance!!.images = VALLAREL_SDK_DATA_REST_MODEL_SKUIMAGE__JSONOBJECTMAPPER.parse(jsonParser)
    } else if ("display_name" == fieldName) {
      instance!!.name = jsonParser.getValueAsString(null)
    } else if ("needs_cart_details" == fieldName) {
      // Boxed fields take null for an explicit JSON null and otherwise read the token as the
      // declared type. For example, "price_min": 12.5 gives 12.5 and "price_min": null gives null.
      instance!!.needsCartDetails = if ((jsonParser.currentToken() != JsonToken.VALUE_NULL)) (jsonParser.booleanValue) else null
    } else if ("price_min" == fieldName) {
      instance!!.priceMin = if ((jsonParser.currentToken() != JsonToken.VALUE_NULL)) (jsonParser.doubleValue) else null
    } else if ("product_id" == fieldName) {
      instance!!.productId = if ((jsonParser.currentToken() != JsonToken.VALUE_NULL)) (jsonParser.longValue) else null
    } else if ("reviewscore" == fieldName) {
      instance!!.reviewScore = if ((jsonParser.currentToken() != JsonToken.VALUE_NULL)) (jsonParser.doubleValue) else null
    } else if ("reviewable" == fieldName) {
      instance!!.reviewable = if ((jsonParser.currentToken() != JsonToken.VALUE_NULL)) (jsonParser.booleanValue) else null
    } else if ("reviews_count" == fieldName) {
      instance!!.reviewsCount = if ((jsonParser.currentToken() != JsonToken.VALUE_NULL)) (jsonParser.intValue) else null
    } else if ("id" == fieldName) {
      instance!!.id = if ((jsonParser.currentToken() != JsonToken.VALUE_NULL)) (jsonParser.longValue) else null
    } else if ("subtitle" == fieldName) {
      instance!!.subtitle = jsonParser.getValueAsString(null)
    } else if ("title" == fieldName) {
      instance!!.title = jsonParser.getValueAsString(null)
    } else {
      // Unknown keys are forwarded rather than dropped here, so the RootObject mapper decides
      // whether they are stored.
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(
      `object`: RestCartEssentialRecommendation?,
      jsonGenerator: JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    // Callers pass false when they have already opened the object, as this mapper does when it
    // delegates to the RootObject mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // A null object throws NullPointerException at this !!. Null properties are omitted rather
    // than written as JSON null, so after a round trip they come back as missing keys.
    if (`object`!!.actionText != null) {
      jsonGenerator.writeStringField("action_text", `object`.actionText)
    }
    if (`object`.campaignTracking != null) {
      jsonGenerator.writeFieldName("campaign_tracking")
      // Passing true makes the nested mapper write its own braces, so the value is a nested object
      // under the field name.
      VALLAREL_SDK_DATA_REST_MODEL_RESTCAMPAIGNTRACKING__JSONOBJECTMAPPER.serialize(`object`.campaignTracking, jsonGenerator, true)
    }
    if (`object`.categoryName != null) {
      jsonGenerator.writeStringField("category_name", `object`.categoryName)
    }
    if (`object`.from != null) {
      jsonGenerator.writeStringField("from", `object`.from)
    }
    if (`object`.images != null) {
      jsonGenerator.writeFieldName("images")
      VALLAREL_SDK_DATA_REST_MODEL_SKUIMAGE__JSONOBJECTMAPPER.serialize(`object`.images, jsonGenerator, true)
    }
    if (`object`.name != null) {
      jsonGenerator.writeStringField("display_name", `object`.name)
    }
    if (`object`.needsCartDetails != null) {
      jsonGenerator.writeBooleanField("needs_cart_details", `object`.needsCartDetails!!)
    }
    if (`object`.priceMin != null) {
      jsonGenerator.writeNumberField("price_min", `object`.priceMin!!)
    }
    if (`object`.productId != null) {
      jsonGenerator.writeNumberField("product_id", `object`.productId!!)
    }
    if (`object`.reviewScore != null) {
      jsonGenerator.writeNumberField("reviewscore", `object`.reviewScore!!)
    }
    if (`object`.reviewable != null) {
      jsonGenerator.writeBooleanField("reviewable", `object`.reviewable!!)
    }
    if (`object`.reviewsCount != null) {
      jsonGenerator.writeNumberField("reviews_count", `object`.reviewsCount!!)
    }
    if (`object`.id != null) {
      jsonGenerator.writeNumberField("id", `object`.id!!)
    }
    if (`object`.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", `object`.subtitle)
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    // Passing false keeps the RootObject fields inside this object's braces, which are closed only
    // after this call returns.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
