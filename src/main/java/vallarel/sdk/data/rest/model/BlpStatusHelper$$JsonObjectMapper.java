package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BlpStatusHelper$$JsonObjectMapper extends JsonMapper<BlpStatusHelper> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public BlpStatusHelper parse(JsonParser jsonParser) throws IOException {
    BlpStatusHelper instance = new BlpStatusHelper();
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
  public void parseField(BlpStatusHelper instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cost".equals(fieldName)) {
      // A JSON null leaves cost as null instead of 0. Any other token is read as a double.
      instance.cost = (jsonParser.m() != JsonToken.VALUE_NULL ? jsonParser.w() : null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.B(null);
    } else if ("formatted_cost".equals(fieldName)) {
      instance.formattedCost = jsonParser.B(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.B(null);
    } else {
      // Names not matched above go to the RootObject mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BlpStatusHelper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.t();
    }
    // A null cost is left out of the output entirely, not written as a JSON null.
    if (object.cost != null) {
      jsonGenerator.n("cost", object.cost);
    }
    if (object.description != null) {
      jsonGenerator.v("description", object.description);
    }
    if (object.formattedCost != null) {
      jsonGenerator.v("formatted_cost", object.formattedCost);
    }
    if (object.label != null) {
      jsonGenerator.v("label", object.label);
    }
    // The parent's fields are written inside this same object, with no braces of their own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.f();
    }
  }
}
