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
    // Moves to the first token when parsing starts before any token is read.
    if (jsonParser.g() == null) {
      jsonParser.S();
    }
    // Non-object input is skipped and null is returned.
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.V();
      return null;
    }
    // Leftover children of each value are skipped so the loop stays aligned on field names.
    while (jsonParser.S() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.S();
      parseField(instance, fieldName, jsonParser);
      jsonParser.V();
    }
    return instance;
  }

  @Override
  public void parseField(SkuReviewAnswer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("selected".equals(fieldName)) {
      // Read as a boolean; when the field is absent selected stays false.
      instance.selected = jsonParser.w();
    } else if ("text".equals(fieldName)) {
      instance.text = (jsonParser.O(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuReviewAnswer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.H();
    }

    // Selected is always written; text is left out when null.
    jsonGenerator.e("selected", object.selected);
    if (object.text != null) {
      jsonGenerator.M("text", object.text);
    }

    // BaseObject fields go into the same object without their own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
