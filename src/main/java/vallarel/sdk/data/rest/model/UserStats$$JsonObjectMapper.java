package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps UserStats to and from JSON, handing unknown keys and parent fields to the RootObject
 * mapper.
 */
public final class UserStats$$JsonObjectMapper extends JsonMapper<UserStats> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public UserStats parse(JsonParser jsonParser) throws IOException {
    UserStats instance = new UserStats();
    // A fresh parser has no current token yet, so it is advanced once before checking for an
    // object.
    if (jsonParser.m() == null) {
      jsonParser.H();
    }
    // Anything other than an object is skipped whole and yields null instead of an empty instance.
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.J();
      return null;
    }
    while (jsonParser.H() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      // Moves from the field name onto its value before the field is parsed.
      jsonParser.H();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a value the field parser did not consume, such as an unknown nested
      // object.
      jsonParser.J();
    }
    return instance;
  }

  @Override
  public void parseField(UserStats instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("promos_page_has_new_content".equals(fieldName)) {
      instance.promosPageHasNewContent = jsonParser.u();
    } else if ("received_votes".equals(fieldName)) {
      instance.receivedVotes = jsonParser.z();
    } else if ("shop_review_count".equals(fieldName)) {
      instance.shopReviewCount = jsonParser.z();
    } else if ("sku_comment_count".equals(fieldName)) {
      instance.skuCommentCount = jsonParser.z();
    } else if ("sku_review_count".equals(fieldName)) {
      instance.skuReviewCount = jsonParser.z();
    } else if ("unread_notifications_count".equals(fieldName)) {
      instance.unreadNotificationsCount = jsonParser.z();
    } else {
      // Keys not listed above fall through to the parent mapper, which may ignore them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.t();
    }
    jsonGenerator.writeBooleanField("promos_page_has_new_content", object.promosPageHasNewContent);
    jsonGenerator.writeNumberField("received_votes", object.receivedVotes);
    jsonGenerator.writeNumberField("shop_review_count", object.shopReviewCount);
    jsonGenerator.writeNumberField("sku_comment_count", object.skuCommentCount);
    jsonGenerator.writeNumberField("sku_review_count", object.skuReviewCount);
    jsonGenerator.writeNumberField("unread_notifications_count", object.unreadNotificationsCount);
    // Parent fields go inside the same object, so the parent must not open or close its own
    // braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.f();
    }
  }
}
