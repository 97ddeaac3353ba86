/*
 * Maps SkuReviewAnswer to and from JSON. parse walks an object's fields through parseField, which
 * reads selected and text and hands any other name to the BaseObject mapper. serialize always
 * writes selected, writes text only when it is non-null, and then lets the BaseObject mapper add
 * its fields inside the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuReviewAnswer$$JsonObjectMapper extends JsonMapper<SkuReviewAnswer> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public SkuReviewAnswer parse(JsonParser jsonParser) throws IOException {
    SkuReviewAnswer instance = new SkuReviewAnswer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null, is skipped and yields null.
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
  public void parseField(SkuReviewAnswer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("selected".equals(fieldName)) {
      // getValueAsBoolean gives true for true, a non-zero integer or the string "true"; anything
      // else, null included, gives false.
      instance.selected = jsonParser.getValueAsBoolean();
    } else if ("text".equals(fieldName)) {
      instance.text = (jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuReviewAnswer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // selected is a primitive, so it is written every time, including when it is false.
    jsonGenerator.writeBooleanField("selected", object.selected);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
