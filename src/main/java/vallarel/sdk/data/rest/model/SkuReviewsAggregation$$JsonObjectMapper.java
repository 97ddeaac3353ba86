/*
 * Converts SkuReviewsAggregation to and from JSON. parse reads one object and passes each key and
 * its value to parseField, which sets label, score and style and gives any other key to the
 * RootObject mapper. serialize writes those three fields, then the parent's fields into the same
 * object, and adds the braces only when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuReviewsAggregation$$JsonObjectMapper extends JsonMapper<SkuReviewsAggregation> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public SkuReviewsAggregation parse(JsonParser jsonParser) throws IOException {
    SkuReviewsAggregation instance = new SkuReviewsAggregation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null rather than an instance with defaults.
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
  public void parseField(SkuReviewsAggregation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      // getValueAsInt falls back to 0 for null or non-numeric values, so "score": null gives 0.
      instance.score = jsonParser.getValueAsInt();
    } else if ("style".equals(fieldName)) {
      instance.style = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuReviewsAggregation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    // score is a primitive, so it is always written, even when 0; label and style are left out
    // when null.
    jsonGenerator.writeNumberField("score", object.score);
    if (object.style != null) {
      jsonGenerator.writeStringField("style", object.style);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
