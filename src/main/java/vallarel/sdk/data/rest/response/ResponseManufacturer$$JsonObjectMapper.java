/*
 * Converts ResponseManufacturer to and from JSON with Jackson streaming calls. The manufacturer
 * key is read and written through the Manufacturer mapper, and every other key is delegated to the
 * Response mapper.
 */
package vallarel.sdk.data.rest.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import vallarel.sdk.data.rest.model.Manufacturer;

public final class ResponseManufacturer$$JsonObjectMapper extends JsonMapper<ResponseManufacturer> {
  private static final JsonMapper<Response> parentObjectMapper = LoganSquare.mapperFor(Response.class);
  private static final JsonMapper<Manufacturer> VALLAREL_SDK_DATA_REST_MODEL_MANUFACTURER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Manufacturer.class);
  
  @Override
  public ResponseManufacturer parse(JsonParser jsonParser) throws IOException {
    ResponseManufacturer instance = new ResponseManufacturer();
    // A parser not yet advanced has no current token, so nextToken is called once before the
    // START_OBJECT check; any other token is skipped and yields null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field name the parser is moved onto its value; skipChildren afterwards passes
    // over any nested object or array that parseField left unread, keeping the loop on field
    // names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseManufacturer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("manufacturer".equals(fieldName)) {
      instance.manufacturer = VALLAREL_SDK_DATA_REST_MODEL_MANUFACTURER__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseManufacturer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.manufacturer != null) {
      jsonGenerator.writeFieldName("manufacturer");
      VALLAREL_SDK_DATA_REST_MODEL_MANUFACTURER__JSONOBJECTMAPPER.serialize(object.manufacturer, jsonGenerator, true);
    }
    // Parent fields are written with writeStartAndEnd false, so they share this object's braces; a
    // null manufacturer is omitted.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
