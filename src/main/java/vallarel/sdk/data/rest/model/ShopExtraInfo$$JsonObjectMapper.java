/*
 * Reads and writes the two text fields of a ShopExtraInfo under the keys orders_per_week and
 * time_on_platform. parse checks for an object and walks each key through parseField, which sends
 * unknown keys to the RootObject mapper. serialize writes both fields, then the parent's, which
 * add nothing.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopExtraInfo$$JsonObjectMapper extends JsonMapper<ShopExtraInfo> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public ShopExtraInfo parse(JsonParser jsonParser) throws IOException {
    ShopExtraInfo instance = new ShopExtraInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopExtraInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orders_per_week".equals(fieldName)) {
      // getValueAsString turns a number into its text, so 12 becomes "12", while JSON null or a
      // nested value gives null.
      instance.ordersPerWeek = jsonParser.getValueAsString(null);
    } else if ("time_on_platform".equals(fieldName)) {
      instance.timeOnPlatform = jsonParser.getValueAsString(null);
    } else {
      // The parent ignores other keys, and parse skips their nested values.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopExtraInfo shopExtraInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is left out, but the default empty string is still written as "".
    if (shopExtraInfo.ordersPerWeek != null) {
      jsonGenerator.writeStringField("orders_per_week", shopExtraInfo.ordersPerWeek);
    }

    if (shopExtraInfo.timeOnPlatform != null) {
      jsonGenerator.writeStringField("time_on_platform", shopExtraInfo.timeOnPlatform);
    }
    parentObjectMapper.serialize(shopExtraInfo, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
