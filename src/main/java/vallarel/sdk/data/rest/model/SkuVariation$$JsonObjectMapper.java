/*
 * Maps SkuVariation to and from JSON. parse reads one object and passes each key to parseField.
 * parseField reads label and explanation with the RestText mapper, builds the skus list element by
 * element with the SkuVariant mapper, keeps a JSON null more_variations_count as null and hands
 * any other key to the BaseObject mapper. serialize writes each non-null field and the skus array,
 * then the BaseObject fields into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.components.RestText;

public final class SkuVariation$$JsonObjectMapper extends JsonMapper<SkuVariation> {
  private static final JsonMapper<RestText> restTextMapper = LoganSquare.mapperFor(RestText.class);
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<SkuVariant> skuVariantMapper = LoganSquare.mapperFor(SkuVariant.class);

  @Override
  public SkuVariation parse(JsonParser jsonParser) throws IOException {
    SkuVariation instance = new SkuVariation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SkuVariation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("explanation".equals(fieldName)) {
      instance.explanation = restTextMapper.parse(jsonParser);
    } else if ("skus".equals(fieldName)) {
      // Anything but an array, such as "skus": null, leaves skus null instead of the empty default
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuVariant> collection = new ArrayList<SkuVariant>();
        // Each step moves to the next element. parse returns null for an element that is not an
        // object, and that null is still added, so [{...}, null] gives a two-entry list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuVariant item = skuVariantMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.skus = collection;
      } else {
        instance.skus = null;
      }
    } else if ("label".equals(fieldName)) {
      instance.label = restTextMapper.parse(jsonParser);
    } else if ("more_variations_count".equals(fieldName)) {
      // Checking VALUE_NULL keeps null distinct from 0; otherwise getValueAsInt gives 0 for values
      // it cannot convert.
      instance.moreVariationsCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("variations_type".equals(fieldName)) {
      instance.variationsType = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuVariation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.explanation != null) {
      jsonGenerator.writeFieldName("explanation");
      restTextMapper.serialize(object.explanation, jsonGenerator, true);
    }
    List<SkuVariant> collection = object.skus;
    if (collection != null) {
      jsonGenerator.writeFieldName("skus");
      jsonGenerator.writeStartArray();
      for (SkuVariant skuVariant : collection) {
        // Null entries are dropped on output, so the two-entry list above is written back as a
        // one-element array.
        if (skuVariant != null) {
          skuVariantMapper.serialize(skuVariant, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.label != null) {
      jsonGenerator.writeFieldName("label");
      restTextMapper.serialize(object.label, jsonGenerator, true);
    }
    if (object.moreVariationsCount != null) {
      jsonGenerator.writeNumberField("more_variations_count", object.moreVariationsCount);
    }
    if (object.variationsType != null) {
      jsonGenerator.writeStringField("variations_type", object.variationsType);
    }
    // false keeps the parent's fields inside this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
