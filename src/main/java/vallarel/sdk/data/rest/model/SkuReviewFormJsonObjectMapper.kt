/*
 * Streams a SkuReviewForm to and from JSON with Jackson tokens. parse walks one object and passes
 * each key to parseField, which fills one property and hands keys it does not know to the
 * BaseObject mapper. serialize writes only the non-null properties, then asks the parent mapper to
 * add the base fields to the same object. Nested lists and objects use the child mappers that are
 * looked up once per instance.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SkuReviewForm$$JsonObjectMapper` : JsonMapper<SkuReviewForm>() {
  private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
  private val pendingReviewImagesMapper: JsonMapper<PendingReviewImages> = LoganSquare.mapperFor(PendingReviewImages::class.java)
  private val skuReviewQuestionMapper: JsonMapper<SkuReviewQuestion> = LoganSquare.mapperFor(SkuReviewQuestion::class.java)
  private val localImageUploadPreviewMapper: JsonMapper<LocalImageUploadPreview> = LoganSquare.mapperFor(LocalImageUploadPreview::class.java)
  private val skuReviewVideoMapper: JsonMapper<SkuReviewVideo> = LoganSquare.mapperFor(SkuReviewVideo::class.java)
  private val imageUploadPreviewMapper: JsonMapper<ImageUploadPreview> = LoganSquare.mapperFor(ImageUploadPreview::class.java)

  override fun parse(jsonParser: JsonParser): SkuReviewForm? {
    val instance = SkuReviewForm()
    // A fresh parser has no current token yet, so it is moved onto the first one before the check.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Any value other than an object, such as JSON null or an array, is skipped as a whole and
    // gives null instead of an empty form.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each pass stands on a field name, moves to its value and fills the instance from it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // If parseField left a nested object or array unread, for example under a key the parent
      // ignores, this skips to its end so the next pass lands on a field name. After a scalar, it
      // does nothing.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: SkuReviewForm,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    when (fieldName) {
      "campaign_source" -> instance.campaignSource = jsonParser.getValueAsString(null)
      "creator_consent" -> instance.creatorConsent = jsonParser.getValueAsString(null)
      "review_images" -> {
        // Any value that is not an array, including JSON null, sets the list to null, not to an
        // empty list. Each element's mapper reads through that element's closing token before the
        // loop moves on.
        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
          val collection2: MutableList<ImageUploadPreview> = ArrayList()
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            val item2 = imageUploadPreviewMapper.parse(jsonParser)
            // The element mapper returns null for an element that is not an object, and that null
            // is still added, so the list keeps one entry per array element.
            collection2.add(item2)
          }
          instance.reviewImages = collection2
        } else instance.reviewImages = null
      }
      "localImages" -> {
        // The key is matched in camelCase here, the same as in serialize, so a round trip keeps
        // this field.
        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
          val collection2: MutableList<LocalImageUploadPreview> = ArrayList()
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            val item2 = localImageUploadPreviewMapper.parse(jsonParser)
            collection2.add(item2)
          }
          instance.localImages = collection2
        } else instance.localImages = null
      }
      "media_message" -> instance.mediaMessage = jsonParser.getValueAsString(null)
      "pending_review_images" -> instance.pendingReviewImages = pendingReviewImagesMapper.parse(jsonParser)
      "questions" -> {
        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
          val collection2: MutableList<SkuReviewQuestion> = ArrayList()
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            val item2 = skuReviewQuestionMapper.parse(jsonParser)
            collection2.add(item2)
          }
          instance.questions = collection2
        } else instance.questions = null
      }
      "rating" -> instance.rating = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.intValue  else null
      "rephrase_reason" -> instance.rephraseReason = jsonParser.getValueAsString(null)
      "requires_body" -> instance.requiresBody = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.booleanValue  else null
      "review" -> instance.review = jsonParser.getValueAsString(null)
      "review_videos" -> {
        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
          val collection2: MutableList<SkuReviewVideo> = ArrayList()
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            val item2 = skuReviewVideoMapper.parse(jsonParser)
            collection2.add(item2)
          }
          instance.reviewVideos = collection2
        } else instance.reviewVideos = null
      }
      else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  /**
   * Passing writeStartAndEnd as false lets a caller put these fields inside an object it has
   * already opened. This mapper does the same with its parent at the end.
   */
  override fun serialize(
    `object`: SkuReviewForm,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // A null property is left out entirely, not written as null. A form with only rating 5 set
    // gives {"rating":5} plus whatever base fields the parent writes.
    if (`object`.campaignSource != null) {
      jsonGenerator.writeStringField("campaign_source", `object`.campaignSource)
    }
    if (`object`.creatorConsent != null) {
      jsonGenerator.writeStringField("creator_consent", `object`.creatorConsent)
    }
    val list1: List<ImageUploadPreview>? = `object`.reviewImages
    if (list1 != null) {
      jsonGenerator.writeFieldName("review_images")
      jsonGenerator.writeStartArray()
      for (element in list1) {
        // Null elements are skipped, so the written array can be shorter than the list.
        if (element != null) {
          imageUploadPreviewMapper.serialize(element, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    val list2: List<LocalImageUploadPreview>? = `object`.localImages
    if (list2 != null) {
      jsonGenerator.writeFieldName("localImages")
      jsonGenerator.writeStartArray()
      for (element in list2) {
        if (element != null) {
          localImageUploadPreviewMapper.serialize(element, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`.mediaMessage != null) {
      jsonGenerator.writeStringField("media_message", `object`.mediaMessage)
    }
    if (`object`.pendingReviewImages != null) {
      jsonGenerator.writeFieldName("pending_review_images")
      pendingReviewImagesMapper.serialize(`object`.pendingReviewImages, jsonGenerator, true)
    }
    val list3: List<SkuReviewQuestion>? = `object`.questions
    if (list3 != null) {
      jsonGenerator.writeFieldName("questions")
      jsonGenerator.writeStartArray()
      for (element in list3) {
        if (element != null) {
          skuReviewQuestionMapper.serialize(element, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`.rating != null) {
      // The !! is needed because a mutable property cannot be smart-cast after the null check.
      jsonGenerator.writeNumberField("rating", `object`.rating!!)
    }
    if (`object`.rephraseReason != null) {
      jsonGenerator.writeStringField("rephrase_reason", `object`.rephraseReason)
    }
    if (`object`.requiresBody != null) {
      jsonGenerator.writeBooleanField("requires_body", `object`.requiresBody!!)
    }
    if (`object`.review != null) {
      jsonGenerator.writeStringField("review", `object`.review)
    }
    val list4: List<SkuReviewVideo>? = `object`.reviewVideos
    if (list4 != null) {
      jsonGenerator.writeFieldName("review_videos")
      jsonGenerator.writeStartArray()
      for (element in list4) {
        if (element != null) {
          skuReviewVideoMapper.serialize(element, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    // The base fields are written last and inside this object, because false keeps the parent from
    // opening and closing its own.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
