/*
 * Converts UserReview objects to and from JSON through LoganSquare mappers. parse checks the
 * starting token, then loops over the object's keys and hands each value to parseField. parseField
 * sets the matching UserReview field, builds lists for "abilities" and "review_images", uses one
 * shared mapper per nested type for sentiments, sku, variation, pending images and review images,
 * and passes unmatched keys to the Review mapper. serialize writes the review's own fields, then
 * has the Review mapper add the inherited ones into the same object, with the writeStartAndEnd
 * flag deciding whether this call opens and closes it.
 */
package vallarel.sdk.model;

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
   * Mapper for the Review superclass; it receives keys not matched here and writes the inherited
   * fields.
   */
  private static final JsonMapper<Review> parentObjectMapper = LoganSquare.mapperFor(Review.class);
  /**
   * One static mapper per nested type, looked up once when the class loads and shared by parse and
   * serialize.
   */
  private static final JsonMapper<PendingReviewImages> VALLAREL_SDK_MODEL_PENDINGREVIEWIMAGES__JSONOBJECTMAPPER = LoganSquare.mapperFor(PendingReviewImages.class);
  private static final JsonMapper<Sku> VALLAREL_SDK_MODEL_SKU__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sku.class);
  private static final JsonMapper<UserReviewImage> VALLAREL_SDK_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserReviewImage.class);
  private static final JsonMapper<SkuReviewVariation> VALLAREL_SDK_MODEL_SKUREVIEWVARIATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuReviewVariation.class);
  private static final JsonMapper<Sentiments> VALLAREL_SDK_MODEL_SENTIMENTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sentiments.class);

  @Override
  public UserReview parse(JsonParser jsonParser) throws IOException {
    // Built with the constructor's defaults (state "approved", empty lists, fresh Sentiments, Sku
    // and variation), which stay in place for keys absent from the JSON.
    UserReview instance = new UserReview();
    if (jsonParser.g() == null) {
      jsonParser.S();
    }
    // When the token checked here is not JsonToken.START_OBJECT, no review is built and null is
    // returned.
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.V();
      return null;
    }
    // The loop runs until JsonToken.END_OBJECT; for each entry the key name is taken before
    // parseField is called.
    while (jsonParser.S() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.S();
      parseField(instance, fieldName, jsonParser);
      jsonParser.V();
    }
    return instance;
  }

  @Override
  public void parseField(UserReview instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("abilities".equals(fieldName)) {
      // A list is built only when the value starts with JsonToken.START_ARRAY; otherwise abilities
      // becomes null, which canEdit and canDelete treat as having no abilities.
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<String> abilityList = new ArrayList<String>();
        while (jsonParser.S() != JsonToken.END_ARRAY) {
          String abilityItem;
          abilityItem = jsonParser.O(null);
          abilityList.add(abilityItem);
        }
        instance.abilities = abilityList;
      } else {
        instance.abilities = null;
      }
    } else if ("best_pick".equals(fieldName)) {
      // Boolean flags are stored straight into primitive fields.
      instance.bestPick = jsonParser.w();
    } else if ("demoted".equals(fieldName)) {
      instance.demoted = jsonParser.w();
    } else if ("flagged".equals(fieldName)) {
      instance.flagged = jsonParser.w();
    } else if ("helpful".equals(fieldName)) {
      instance.helpful = jsonParser.w();
    } else if ("helpful_votes_count".equals(fieldName)) {
      instance.helpfulVotesCount = jsonParser.E();
    } else if ("ignore_reason".equals(fieldName)) {
      instance.ignoreReason = jsonParser.O(null);
    } else if ("review_images".equals(fieldName)) {
      // Same array pattern as abilities, with each element read by the UserReviewImage mapper; a
      // non-array value sets the list to null.
      if (jsonParser.g() == JsonToken.START_ARRAY) {
        ArrayList<UserReviewImage> imageList = new ArrayList<UserReviewImage>();
        while (jsonParser.S() != JsonToken.END_ARRAY) {
          UserReviewImage imageItem;
          imageItem = VALLAREL_SDK_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER.parse(jsonParser);
          imageList.add(imageItem);
        }
        instance.reviewImages = imageList;
      } else {
        instance.reviewImages = null;
      }
    } else if ("mobile_app_censored".equals(fieldName)) {
      instance.mobileAppCensored = jsonParser.w();
    } else if ("pending_review_images".equals(fieldName)) {
      // Nested objects replace the defaults the constructor created, using the result of their own
      // mapper.
      instance.pendingReviewImages = VALLAREL_SDK_MODEL_PENDINGREVIEWIMAGES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sentiments".equals(fieldName)) {
      instance.sentiments = VALLAREL_SDK_MODEL_SENTIMENTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sku".equals(fieldName)) {
      instance.sku = VALLAREL_SDK_MODEL_SKU__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("variation".equals(fieldName)) {
      instance.variation = VALLAREL_SDK_MODEL_SKUREVIEWVARIATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("state".equals(fieldName)) {
      // A review whose JSON has no "state" key keeps the default "approved".
      instance.state = jsonParser.O(null);
    } else if ("voted".equals(fieldName)) {
      instance.voted = jsonParser.w();
    } else if ("votes_count".equals(fieldName)) {
      instance.votesCount = jsonParser.E();
    } else {
      // Unmatched keys go to the Review mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserReview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.H();
    }
    List<String> abilityList = object.abilities;
    // The abilities array is emitted only for a non-null list, and null entries inside it are
    // skipped.
    if (abilityList != null) {
      jsonGenerator.h("abilities");
      jsonGenerator.E();
      for (String abilityItem : abilityList) {
        if (abilityItem != null) {
          jsonGenerator.I(abilityItem);
        }
      }
      jsonGenerator.f();
    }
    // Booleans and ints are primitives and cannot be null, so they are emitted with no guard,
    // unlike ignoreReason and state.
    jsonGenerator.e("best_pick", object.bestPick);
    jsonGenerator.e("demoted", object.demoted);
    jsonGenerator.e("flagged", object.flagged);
    jsonGenerator.e("helpful", object.helpful);
    jsonGenerator.C("helpful_votes_count", object.helpfulVotesCount);
    if (object.ignoreReason != null) {
      jsonGenerator.M("ignore_reason", object.ignoreReason);
    }
    List<UserReviewImage> imageList = object.reviewImages;
    if (imageList != null) {
      jsonGenerator.h("review_images");
      jsonGenerator.E();
      for (UserReviewImage imageItem : imageList) {
        if (imageItem != null) {
          VALLAREL_SDK_MODEL_USERREVIEWIMAGE__JSONOBJECTMAPPER.serialize(imageItem, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    jsonGenerator.e("mobile_app_censored", object.mobileAppCensored);
    if (object.pendingReviewImages != null) {
      // Each nested object is emitted only when non-null, and its mapper gets true so it writes
      // its own braces.
      jsonGenerator.h("pending_review_images");
      VALLAREL_SDK_MODEL_PENDINGREVIEWIMAGES__JSONOBJECTMAPPER.serialize(object.pendingReviewImages, jsonGenerator, true);
    }
    if (object.sentiments != null) {
      jsonGenerator.h("sentiments");
      VALLAREL_SDK_MODEL_SENTIMENTS__JSONOBJECTMAPPER.serialize(object.sentiments, jsonGenerator, true);
    }
    if (object.sku != null) {
      jsonGenerator.h("sku");
      VALLAREL_SDK_MODEL_SKU__JSONOBJECTMAPPER.serialize(object.sku, jsonGenerator, true);
    }
    if (object.variation != null) {
      jsonGenerator.h("variation");
      VALLAREL_SDK_MODEL_SKUREVIEWVARIATION__JSONOBJECTMAPPER.serialize(object.variation, jsonGenerator, true);
    }
    if (object.state != null) {
      jsonGenerator.M("state", object.state);
    }
    jsonGenerator.e("voted", object.voted);
    jsonGenerator.C("votes_count", object.votesCount);

    // Inherited fields join the same object, so false is passed.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    // The object is closed only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
