/*
 * Maps a UserReview to and from JSON with Jackson's streaming API, following the LoganSquare
 * mapper pattern. parse advances to the object, loops over its keys and sends each to parseField.
 * parseField sets the review's own fields (booleans, counts, strings, nested objects and lists)
 * and forwards other keys to the Review mapper. serialize writes this class's keys and then has
 * the Review mapper add the inherited ones inside the same object. Nested values such as images,
 * videos, shop, sku, variation and sentiments go through mappers held in static fields, each
 * looked up once when the class is initialized.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserReview$$JsonObjectMapper extends JsonMapper<UserReview> {
  /**
   * Parent mapper for Review: it receives every unrecognized key during parsing and writes the
   * inherited fields during serialization.
   */
  private static final JsonMapper<Review> parentObjectMapper = LoganSquare.mapperFor(Review.class);
  private static final JsonMapper<PendingReviewImages> VALLAREL_SDK_DATA_REST_MODEL_PENDINGREVIEWIMAGES__JSONOBJECTMAPPER = LoganSquare.mapperFor(PendingReviewImages.class);
  private static final JsonMapper<SkuReviewVariation> VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVARIATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuReviewVariation.class);
  private static final JsonMapper<Shop> VALLAREL_SDK_DATA_REST_MODEL_SHOP__JSONOBJECTMAPPER = LoganSquare.mapperFor(Shop.class);
  private static final JsonMapper<UserReviewImage> VALLAREL_SDK_DATA_REST_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserReviewImage.class);
  private static final JsonMapper<Sku> VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sku.class);
  private static final JsonMapper<SkuReviewVideo> VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVIDEO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuReviewVideo.class);
  private static final JsonMapper<Sentiments> VALLAREL_SDK_DATA_REST_MODEL_SENTIMENTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sentiments.class);

  @Override
  public UserReview parse(JsonParser jsonParser) throws IOException {
    // The constructor's defaults, such as state "approved", an empty ignoreReason and non-null
    // sku, variation, shop and sentiments, stay in place for any key the JSON omits.
    UserReview instance = new UserReview();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example JSON null for a nested review, yields null after
    // skipping any array that starts here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips whatever subtree the field handler left unread, so the next loop pass starts at
      // a key again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserReview instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("abilities".equals(fieldName)) {
      // A non-array value, JSON null included, sets abilities to null. canEdit and canDelete in
      // UserReview handle that case by returning false.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection1_item = jsonParser.getValueAsString(null);
          collection1.add(collection1_item);
        }
        instance.abilities = collection1;
      } else {
        instance.abilities = null;
      }
    } else if ("best_pick".equals(fieldName)) {
      // Jackson's getValueAsBoolean gives false for JSON null, so "best_pick": null reads as
      // false. The other boolean keys below behave the same way.
      instance.bestPick = jsonParser.getValueAsBoolean();
    } else if ("demoted".equals(fieldName)) {
      instance.demoted = jsonParser.getValueAsBoolean();
    } else if ("flagged".equals(fieldName)) {
      instance.flagged = jsonParser.getValueAsBoolean();
    } else if ("helpful".equals(fieldName)) {
      instance.helpful = jsonParser.getValueAsBoolean();
    } else if ("helpful_votes_count".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or for text that is not a number. votes_count follows
      // the same rule.
      instance.helpfulVotesCount = jsonParser.getValueAsInt();
    } else if ("ignore_reason".equals(fieldName)) {
      // JSON null here sets ignoreReason to null and overwrites the constructor's empty string.
      // The other string keys replace their defaults in the same way.
      instance.ignoreReason = jsonParser.getValueAsString(null);
    } else if ("review_images".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserReviewImage> collection2 = new ArrayList<UserReviewImage>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UserReviewImage collection2_item = VALLAREL_SDK_DATA_REST_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2_item);
        }
        instance.reviewImages = collection2;
      } else {
        instance.reviewImages = null;
      }
    } else if ("media_message".equals(fieldName)) {
      instance.mediaMessage = jsonParser.getValueAsString(null);
    } else if ("mobile_app_censored".equals(fieldName)) {
      instance.mobileAppCensored = jsonParser.getValueAsBoolean();
    } else if ("pending_review_images".equals(fieldName)) {
      // When the value is not an object, the nested mapper returns null and the field becomes
      // null. This also replaces the default instances the constructor creates for purchased_from,
      // sentiments, sku and variation.
      instance.pendingReviewImages = VALLAREL_SDK_DATA_REST_MODEL_PENDINGREVIEWIMAGES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("purchased".equals(fieldName)) {
      instance.purchased = jsonParser.getValueAsBoolean();
    } else if ("purchased_from".equals(fieldName)) {
      // The shop mapper consumes the whole nested object, so the skipChildren in parse finds
      // nothing left to skip.
      instance.purchasedFrom = VALLAREL_SDK_DATA_REST_MODEL_SHOP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("review_videos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuReviewVideo> collection = new ArrayList<SkuReviewVideo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuReviewVideo collection_item = VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVIDEO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(collection_item);
        }
        instance.reviewVideos = collection;
      } else {
        instance.reviewVideos = null;
      }
    } else if ("sentiments".equals(fieldName)) {
      instance.sentiments = VALLAREL_SDK_DATA_REST_MODEL_SENTIMENTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sku".equals(fieldName)) {
      instance.sku = VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("variation".equals(fieldName)) {
      instance.variation = VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVARIATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("state".equals(fieldName)) {
      instance.state = jsonParser.getValueAsString(null);
    } else if ("voted".equals(fieldName)) {
      instance.voted = jsonParser.getValueAsBoolean();
    } else if ("votes_count".equals(fieldName)) {
      instance.votesCount = jsonParser.getValueAsInt();
    } else {
      // Inherited Review keys, and any unknown key, are handled by the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserReview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Opening the object is optional, so a subclass mapper can add its fields to an object it
    // already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> lslist = object.abilities;
    if (lslist != null) {
      jsonGenerator.writeFieldName("abilities");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Booleans and counts are primitives and are always written. A default review still emits
    // "best_pick": false and "votes_count": 0.
    jsonGenerator.writeBooleanField("best_pick", object.bestPick);

    jsonGenerator.writeBooleanField("demoted", object.demoted);

    jsonGenerator.writeBooleanField("flagged", object.flagged);

    jsonGenerator.writeBooleanField("helpful", object.helpful);

    jsonGenerator.writeNumberField("helpful_votes_count", object.helpfulVotesCount);

    // Null strings omit their key. Parsing the output back then restores the constructor default,
    // so a null ignoreReason returns as "" and a null state returns as "approved".
    String str = object.ignoreReason;
    if (str != null) {
      jsonGenerator.writeStringField("ignore_reason", str);
    }

    List<UserReviewImage> lslist2 = object.reviewImages;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("review_images");
      jsonGenerator.writeStartArray();
      for (UserReviewImage lslistItem2 : lslist2) {
        if (lslistItem2 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER.serialize(lslistItem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String str2 = object.mediaMessage;
    if (str2 != null) {
      jsonGenerator.writeStringField("media_message", str2);
    }

    jsonGenerator.writeBooleanField("mobile_app_censored", object.mobileAppCensored);

    // A null nested object omits its key instead of writing JSON null. On re-parse the field then
    // holds the constructor's default, if it has one.
    if (object.pendingReviewImages != null) {
      jsonGenerator.writeFieldName("pending_review_images");
      VALLAREL_SDK_DATA_REST_MODEL_PENDINGREVIEWIMAGES__JSONOBJECTMAPPER.serialize(object.pendingReviewImages, jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("purchased", object.purchased);

    // Written with writeStartAndEnd true, so the shop appears as its own braced object under
    // "purchased_from".
    if (object.purchasedFrom != null) {
      jsonGenerator.writeFieldName("purchased_from");
      VALLAREL_SDK_DATA_REST_MODEL_SHOP__JSONOBJECTMAPPER.serialize(object.purchasedFrom, jsonGenerator, true);
    }

    List<SkuReviewVideo> lslist3 = object.reviewVideos;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("review_videos");
      jsonGenerator.writeStartArray();
      for (SkuReviewVideo lslistItem3 : lslist3) {
        if (lslistItem3 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVIDEO__JSONOBJECTMAPPER.serialize(lslistItem3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.sentiments != null) {
      jsonGenerator.writeFieldName("sentiments");
      VALLAREL_SDK_DATA_REST_MODEL_SENTIMENTS__JSONOBJECTMAPPER.serialize(object.sentiments, jsonGenerator, true);
    }

    if (object.sku != null) {
      jsonGenerator.writeFieldName("sku");
      VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.serialize(object.sku, jsonGenerator, true);
    }

    if (object.variation != null) {
      jsonGenerator.writeFieldName("variation");
      VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVARIATION__JSONOBJECTMAPPER.serialize(object.variation, jsonGenerator, true);
    }

    String str3 = object.state;
    if (str3 != null) {
      jsonGenerator.writeStringField("state", str3);
    }

    jsonGenerator.writeBooleanField("voted", object.voted);

    jsonGenerator.writeNumberField("votes_count", object.votesCount);

    // The inherited Review fields come last, inside the braces this method opened. That is why
    // false is passed here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
