/*
 * Converts UserStats to and from JSON using Jackson's streaming parser and generator through
 * LoganSquare's mapper API. parse walks one JSON object and hands each field to parseField, which
 * fills the six UserStats fields by key and passes any other key to the RootObject mapper.
 * serialize writes the six fields, then has the RootObject mapper add its fields inside the same
 * object. The parent mapper is looked up once when the class loads and is shared by every call.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserStats$$JsonObjectMapper extends JsonMapper<UserStats> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public UserStats parse(JsonParser jsonParser) throws IOException {
    UserStats instance = new UserStats();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a value, this moves past any nested object or array left unread, so
      // the next nextToken lands on the following field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserStats instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsBoolean and getValueAsInt coerce the current value and fall back to false or 0
    // when it cannot be converted; for example, "received_votes": "12" gives 12.
    if ("promos_page_has_new_content".equals(fieldName)) {
      instance.promosPageHasNewContent = jsonParser.getValueAsBoolean();
    } else if ("received_votes".equals(fieldName)) {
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
  public void serialize(UserStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("promos_page_has_new_content", object.promosPageHasNewContent);
    jsonGenerator.writeNumberField("received_votes", object.receivedVotes);
    jsonGenerator.writeNumberField("shop_review_count", object.shopReviewCount);
    jsonGenerator.writeNumberField("sku_comment_count", object.skuCommentCount);
    jsonGenerator.writeNumberField("sku_review_count", object.skuReviewCount);
    jsonGenerator.writeNumberField("unread_notifications_count", object.unreadNotificationsCount);
    // Passing false stops the parent from opening its own object, so RootObject's fields go into
    // this one before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
