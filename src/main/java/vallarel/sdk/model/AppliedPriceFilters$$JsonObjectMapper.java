/*
 * Reads and writes AppliedPriceFilters as JSON through Jackson's streaming API, turning price_min
 * and price_max into Integer fields and passing all other names to the RootObject mapper.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppliedPriceFilters$$JsonObjectMapper extends JsonMapper<AppliedPriceFilters> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public AppliedPriceFilters parse(JsonParser jsonParser) throws IOException {
    // The new instance carries Integer.MIN_VALUE and Integer.MAX_VALUE from the default
    // constructor, so a missing price key keeps that sentinel.
    AppliedPriceFilters instance = new AppliedPriceFilters();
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
  public void parseField(AppliedPriceFilters instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price_max".equals(fieldName)) {
      // JSON null sets null rather than the sentinel. Other values go through getValueAsInt, so
      // 12.9 becomes 12 and text that cannot be read as a number becomes 0.
      instance.priceMax = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("price_min".equals(fieldName)) {
      instance.priceMin = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppliedPriceFilters object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The sentinels are non-null, so a default object still writes price_max 2147483647 and
    // price_min -2147483648; only null values are left out.
    if (object.priceMax != null) {
      jsonGenerator.writeNumberField("price_max", object.priceMax);
    }
    if (object.priceMin != null) {
      jsonGenerator.writeNumberField("price_min", object.priceMin);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
