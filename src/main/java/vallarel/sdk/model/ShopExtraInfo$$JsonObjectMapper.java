/*
 * Converts ShopExtraInfo to and from JSON through the LoganSquare mapper API on a Jackson
 * streaming parser. parse walks each field of the object and hands it to parseField. parseField
 * fills the two string fields and passes any other name to the RootObject mapper. serialize writes
 * the same two fields, then lets that mapper add the inherited fields inside the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopExtraInfo$$JsonObjectMapper extends JsonMapper<ShopExtraInfo> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  public ShopExtraInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ShopExtraInfo instance = new ShopExtraInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped whole and yields null instead
    // of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the next loop step lands on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ShopExtraInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("orders_per_week".equals(fieldName)) {
      // A JSON null here gives null, replacing the empty-string default.
      instance.ordersPerWeek = jsonParser.getValueAsString(null);
    } else if ("time_on_platform".equals(fieldName)) {
      instance.timeOnPlatform = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ShopExtraInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.ordersPerWeek != null) {
      jsonGenerator.writeStringField("orders_per_week", object.ordersPerWeek);
    }

    if (object.timeOnPlatform != null) {
      jsonGenerator.writeStringField("time_on_platform", object.timeOnPlatform);
    }

    // Passing false stops the parent from opening a second object, so its fields land inside this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
