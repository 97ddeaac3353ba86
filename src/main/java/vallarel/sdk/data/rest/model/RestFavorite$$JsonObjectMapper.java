/*
 * Converts RestFavorite to and from JSON for LoganSquare. It handles a censorship flag, an
 * optional numeric threshold under "get_absolute_threshold", a nested Sku parsed by the Sku mapper
 * and a numeric "sku_id", and delegates every other key to the BaseObject mapper. serialize writes
 * the flag and sku_id every time but skips a null threshold or sku.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RestFavorite$$JsonObjectMapper extends JsonMapper<RestFavorite> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<Sku> vallarel_sdk_data_rest_model_Sku__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sku.class);

  @Override
  public RestFavorite parse(JsonParser jsonParser) throws IOException {
    RestFavorite instance = new RestFavorite();
    // Advances a fresh parser onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, yields null.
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
  public void parseField(RestFavorite instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mobile_app_censored".equals(fieldName)) {
      instance.mobileAppCensored = jsonParser.getValueAsBoolean();
    } else if ("get_absolute_threshold".equals(fieldName)) {
      // JSON null maps to null so the threshold can be absent. Any other token goes through
      // getValueAsDouble, so 12 becomes 12.0 and text Jackson cannot read as a number becomes 0.0.
      instance.absoluteThreshold = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
    } else if ("sku".equals(fieldName)) {
      instance.sku = vallarel_sdk_data_rest_model_Sku__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sku_id".equals(fieldName)) {
      // The field is a primitive long, so a JSON null or an unreadable value becomes 0 here.
      instance.skuId = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RestFavorite object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("mobile_app_censored", object.mobileAppCensored);
    // The no-argument constructor sets the threshold to 0.0, so a parsed object without this key
    // still writes 0.0. The key disappears from the output only when the field holds null, such as
    // after a JSON null was parsed.
    if (object.absoluteThreshold != null) {
      jsonGenerator.writeNumberField("get_absolute_threshold", object.absoluteThreshold);
    }
    if (object.sku != null) {
      jsonGenerator.writeFieldName("sku");
      // true makes the Sku mapper open and close its own object after the "sku" key name.
      vallarel_sdk_data_rest_model_Sku__JSONOBJECTMAPPER.serialize(object.sku, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("sku_id", object.skuId);
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
