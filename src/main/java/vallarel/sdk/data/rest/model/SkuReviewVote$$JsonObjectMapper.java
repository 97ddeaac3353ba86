/*
 * Reads and writes the JSON form of SkuReviewVote with Jackson's streaming parser and generator.
 * parse walks one JSON object key by key and hands each value to parseField, which fills the five
 * vote fields and passes any other key to the RootObject mapper, while the nested review is read
 * by the UserReview mapper. serialize writes the vote fields, then has the RootObject mapper add
 * its own fields into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuReviewVote$$JsonObjectMapper extends JsonMapper<SkuReviewVote> {
  private static final JsonMapper<UserReview> userReviewMapper = LoganSquare.mapperFor(UserReview.class);
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public SkuReviewVote parse(JsonParser jsonParser) throws IOException {
    SkuReviewVote instance = new SkuReviewVote();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, gives a null result; skipChildren steps
    // past an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, such as an unknown key the
      // parent mapper ignores, so the next nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuReviewVote instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("created_at".equals(fieldName)) {
      // A JSON null sets createdAt to null, replacing the empty default, and serialize then leaves
      // the key out.
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("helpful".equals(fieldName)) {
      instance.helpful = jsonParser.getValueAsBoolean();
    } else if ("sku_review".equals(fieldName)) {
      instance.skuReview = userReviewMapper.parse(jsonParser);
    } else if ("sku_review_id".equals(fieldName)) {
      instance.skuReviewId = jsonParser.getValueAsLong();
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuReviewVote object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    jsonGenerator.writeBooleanField("helpful", object.helpful);
    if (object.skuReview != null) {
      jsonGenerator.writeFieldName("sku_review");
      userReviewMapper.serialize(object.skuReview, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("sku_review_id", object.skuReviewId);
    jsonGenerator.writeNumberField("user_id", object.userId);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
