package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BlpCountry$$JsonObjectMapper extends JsonMapper<BlpCountry> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public BlpCountry parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check. When the input is not an object, it is thrown
    // away and null is returned.
    BlpCountry instance = new BlpCountry();
    if (jsonParser.m() == null) {
      jsonParser.H();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.J();
      return null;
    }
    while (jsonParser.H() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.H();
      parseField(instance, fieldName, jsonParser);
      jsonParser.J();
    }
    return instance;
  }

  @Override
  public void parseField(BlpCountry instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.B(null);
    } else if ("default".equals(fieldName)) {
      instance.isDefault = jsonParser.u();
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.B(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.w();
    } else if ("lng".equals(fieldName)) {
      instance.lng = jsonParser.w();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.B(null);
    } else {
      // Any name not matched above goes to the BaseObject mapper, so the parent's fields are read
      // from the same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BlpCountry object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.t();
    }
    // Null strings are left out of the output. The primitives are always written, including their
    // zero defaults.
    if (object.code != null) {
      jsonGenerator.v("code", object.code);
    }
    jsonGenerator.d("default", object.isDefault);
    if (object.label != null) {
      jsonGenerator.v("label", object.label);
    }
    jsonGenerator.n("lat", object.lat);
    jsonGenerator.n("lng", object.lng);
    if (object.name != null) {
      jsonGenerator.v("name", object.name);
    }
    // Passing false writes the parent's fields into this same object, with no braces of their own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.f();
    }
  }
}
