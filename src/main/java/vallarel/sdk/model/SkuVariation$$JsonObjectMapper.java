/*
 * Converts SkuVariation to and from JSON, including its skus array of SkuVariant objects, which it
 * reads and writes element by element through the SkuVariant mapper. Other keys it does not match
 * go to the BaseObject mapper. parse walks the outer object and calls parseField for each key. For
 * skus, parseField consumes the whole array itself, so the outer skipChildren finds nothing left
 * to skip.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuVariation$$JsonObjectMapper extends JsonMapper<SkuVariation> {

  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  /**
   * Resolved once and reused for every element of every skus array.
   */
  private static final JsonMapper<SkuVariant> variantMapper = LoganSquare.mapperFor(SkuVariant.class);

  @Override
  public SkuVariation parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SkuVariation instance = new SkuVariation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuVariation instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("skus".equals(fieldName)) {
      // A skus value that is not an array, including a JSON null, sets skus to null instead of the
      // empty list set by the constructor.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SkuVariant> variants = new ArrayList<SkuVariant>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // Each element is parsed in place. A non-object element such as 7 comes back as null and
          // is still added, so {"skus":[{"name":"A"},7]} yields a two-item list whose second item
          // is null.
          variants.add(variantMapper.parse(jsonParser));
        }
        instance.skus = variants;
      } else {
        instance.skus = null;
      }
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("more_variations_count".equals(fieldName)) {
      // Checking for a JSON null keeps the "no count" case distinct, because getValueAsInt would
      // turn null into 0.
      if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
        instance.moreVariationsCount = jsonParser.getValueAsInt();
      } else {
        instance.moreVariationsCount = null;
      }
    } else if ("variations_type".equals(fieldName)) {
      instance.variationsType = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuVariation object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SkuVariant> skus = object.skus;
    if (skus != null) {
      jsonGenerator.writeFieldName("skus");
      jsonGenerator.writeStartArray();
      for (SkuVariant variant : skus) {
        // Null elements are dropped, so the two-item list above is written back as a one-element
        // array.
        if (variant != null) {
          variantMapper.serialize(variant, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (object.moreVariationsCount != null) {
      // Unboxes the Integer; the null check above keeps this from throwing.
      jsonGenerator.writeNumberField("more_variations_count", object.moreVariationsCount);
    }
    if (object.variationsType != null) {
      jsonGenerator.writeStringField("variations_type", object.variationsType);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
