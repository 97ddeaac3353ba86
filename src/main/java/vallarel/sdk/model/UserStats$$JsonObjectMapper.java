/*
 * Converts UserStats to and from JSON with Jackson's streaming parser and generator under
 * LoganSquare's JsonMapper contract. parse walks the fields of one JSON object and hands each
 * value to parseField. parseField fills the five counters and passes every other field name to the
 * RootObject mapper. serialize writes the five counters, then lets that parent mapper append its
 * own fields inside the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class UserStats$$JsonObjectMapper extends JsonMapper<UserStats> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public UserStats parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    UserStats instance = new UserStats();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array, is skipped whole and yields null instead of
    // an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Step onto the value so that parseField reads the value token rather than the field name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips it so the loop resumes at
      // the next field name; after a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserStats instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("received_votes".equals(fieldName)) {
      // getValueAsInt also converts numeric strings, so "12" gives 12, and it gives 0 for null or
      // other non-numeric values.
      instance.receivedVotes = jsonParser.getValueAsInt();
    } else if ("shop_review_count".equals(fieldName)) {
      instance.shopReviewCount = jsonParser.getValueAsInt();
    } else if ("sku_comment_count".equals(fieldName)) {
      instance.skuCommentCount = jsonParser.getValueAsInt();
    } else if ("sku_review_count".equals(fieldName)) {
      instance.skuReviewCount = jsonParser.getValueAsInt();
    } else if ("unread_notifications_count".equals(fieldName)) {
      instance.unreadNotificationsCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserStats object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("received_votes", object.receivedVotes);
    jsonGenerator.writeNumberField("shop_review_count", object.shopReviewCount);
    jsonGenerator.writeNumberField("sku_comment_count", object.skuCommentCount);
    jsonGenerator.writeNumberField("sku_review_count", object.skuReviewCount);
    jsonGenerator.writeNumberField("unread_notifications_count", object.unreadNotificationsCount);
    // Passing false lets the parent write its fields into the already open object without adding
    // braces of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
