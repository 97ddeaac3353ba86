/*
 * Converts RatingBreakdown to and from JSON. parse walks an object's keys, and parseField takes
 * count and percentage and passes any other key to the BaseObject mapper. serialize writes both
 * numbers followed by the parent's fields in the same object. A non-object input is skipped and
 * yields null.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RatingBreakdown$$JsonObjectMapper extends JsonMapper<RatingBreakdown> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public RatingBreakdown parse(JsonParser jsonParser) throws IOException {
    RatingBreakdown instance = new RatingBreakdown();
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
      // Skips a nested value that was not read, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RatingBreakdown instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values, parses numeric strings and truncates
      // decimals, so a value of 7.9 becomes 7.
      instance.count = jsonParser.getValueAsInt();
    } else if ("percentage".equals(fieldName)) {
      instance.percentage = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RatingBreakdown object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both numbers are always written, including the default 0.
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeNumberField("percentage", object.percentage);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
