/*
 * Converts SkuReviewsAggregation to and from JSON for the keys label, score and style, and passes
 * any other key to the RootObject mapper. parse reads one object key by key through parseField.
 * serialize writes these three fields and then the parent's fields into the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class SkuReviewsAggregation$$JsonObjectMapper extends JsonMapper<SkuReviewsAggregation> {

  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public SkuReviewsAggregation parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SkuReviewsAggregation instance = new SkuReviewsAggregation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and returns null instead of an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested structures that were left unread, such as an unknown key holding an
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuReviewsAggregation instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      // A JSON null or a non-numeric string becomes 0; a numeric string such as "4" becomes 4.
      instance.score = jsonParser.getValueAsInt();
    } else if ("style".equals(fieldName)) {
      instance.style = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuReviewsAggregation object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    // Always written, so a score that was absent on input comes back out as 0.
    jsonGenerator.writeNumberField("score", object.score);
    if (object.style != null) {
      jsonGenerator.writeStringField("style", object.style);
    }
    // Passing false keeps the parent's fields inside the object opened above instead of starting a
    // new object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
