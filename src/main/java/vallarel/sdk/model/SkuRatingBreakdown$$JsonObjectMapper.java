/*
 * Maps SkuRatingBreakdown to and from JSON. parse walks each field of an object through
 * parseField, which reads star as an int and hands any other name to the RatingBreakdown mapper.
 * serialize always writes star, then lets the parent mapper add its fields inside the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRatingBreakdown$$JsonObjectMapper extends JsonMapper<SkuRatingBreakdown> {
  private static final JsonMapper<RatingBreakdown> parentObjectMapper = LoganSquare.mapperFor(RatingBreakdown.class);

  @Override
  public SkuRatingBreakdown parse(JsonParser jsonParser) throws IOException {
    SkuRatingBreakdown instance = new SkuRatingBreakdown();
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
  public void parseField(SkuRatingBreakdown instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("star".equals(fieldName)) {
      // getValueAsInt converts numeric strings and returns 0 for values it cannot convert, so
      // "star": "x" gives 0.
      instance.star = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuRatingBreakdown object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // star is a primitive, so it is always written, even when it still holds the constructor's
    // default of 1.
    jsonGenerator.writeNumberField("star", object.star);

    // Passing false keeps the parent's fields inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
