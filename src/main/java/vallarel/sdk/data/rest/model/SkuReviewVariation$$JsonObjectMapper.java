/*
 * Maps a SkuReviewVariation to and from a JSON object with label, sku_id and variation_label keys.
 * parse starts from a default instance and lets parseField fill each recognised key, sending the
 * rest to the RootObject mapper. serialize writes the non-null labels, always writes sku_id, and
 * appends the RootObject fields inside the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuReviewVariation$$JsonObjectMapper extends JsonMapper<SkuReviewVariation> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public SkuReviewVariation parse(JsonParser jsonParser) throws IOException {
    SkuReviewVariation instance = new SkuReviewVariation();
    // Moves an unread parser onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, with any array skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value left unread so the next token is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuReviewVariation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("sku_id".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or an unconvertible string, and parses numeric
      // strings such as "42". So "sku_id": null sets 0, while an absent key keeps the default -1.
      instance.skuId = jsonParser.getValueAsLong();
    } else if ("variation_label".equals(fieldName)) {
      instance.variationLabel = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuReviewVariation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String locallabel = object.label;
    if (locallabel != null) {
      jsonGenerator.writeStringField("label", locallabel);
    }
    // Always written, so a default instance writes -1.
    jsonGenerator.writeNumberField("sku_id", object.skuId);
    String localvariationLabel = object.variationLabel;
    if (localvariationLabel != null) {
      jsonGenerator.writeStringField("variation_label", localvariationLabel);
    }
    // false keeps the RootObject fields inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
