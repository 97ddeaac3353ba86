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
    // Advances once if the parser has no current token.
    if (jsonParser.g() == null) {
      jsonParser.S();
    }
    // Non-object input is skipped and gives null, not a default breakdown with star 1.
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.V();
      return null;
    }
    // Each value is parsed, then skipped past, leaving the parser on the next field name.
    while (jsonParser.S() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.S();
      parseField(instance, fieldName, jsonParser);
      jsonParser.V();
    }
    return instance;
  }

  @Override
  public void parseField(SkuRatingBreakdown instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("star".equals(fieldName)) {
      // The value is read as an int; a missing star field keeps the default of 1.
      instance.star = jsonParser.E();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuRatingBreakdown object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.H();
    }

    // Star is always written, since an int cannot be null.
    jsonGenerator.C("star", object.star);

    // RatingBreakdown fields are appended into this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
