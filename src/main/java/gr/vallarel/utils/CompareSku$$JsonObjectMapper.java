/*
 * Reads and writes CompareSku as JSON using LoganSquare on Jackson's streaming parser and
 * generator. parse walks the fields of one JSON object and hands each to parseField. parseField
 * maps "compareAdditionTimeStamp" to additionTimestamp and delegates "sku" to the Sku mapper. It
 * returns null when the input is not an object. serialize writes the same two names, so output can
 * be parsed back.
 */
package gr.vallarel.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import vallarel.sdk.data.rest.model.Sku;

public final class CompareSku$$JsonObjectMapper extends JsonMapper<CompareSku> {
  /**
   * The Sku mapper is looked up once and shared by parsing and serializing.
   */
  private static final JsonMapper<Sku> VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sku.class);

  @Override
  public CompareSku parse(JsonParser jsonParser) throws IOException {
    // The instance starts with a new Sku and a timestamp of 0, and fields missing from the JSON
    // keep those defaults.
    CompareSku instance = new CompareSku();
    // At the top level the parser may not have advanced yet, so it steps onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value is skipped whole, and the result is null rather than an empty
      // CompareSku.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren passes over any nested object or array that parseField did not consume, so
      // unknown structured fields are ignored. On scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompareSku instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("compareAdditionTimeStamp".equals(fieldName)) {
      instance.additionTimestamp = jsonParser.getValueAsLong();
    } else if ("sku".equals(fieldName)) {
      instance.sku = VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CompareSku object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller writes the braces and these fields go inside an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("compareAdditionTimeStamp", object.additionTimestamp);
    // A null sku is left out, and parsing that output yields the default empty Sku, not null.
    if (object.sku != null) {
      jsonGenerator.writeFieldName("sku");
      VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.serialize(object.sku, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
