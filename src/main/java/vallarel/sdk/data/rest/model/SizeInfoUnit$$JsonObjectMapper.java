package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import vallarel.sdk.data.rest.model.components.RestText;

/**
 * Nested RestText and RestSize items are parsed and written through their own mappers.
 */
public final class SizeInfoUnit$$JsonObjectMapper extends JsonMapper<SizeInfoUnit> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<RestText> restTextMapper = LoganSquare.mapperFor(RestText.class);
  private static final JsonMapper<RestSize> restSizeMapper = LoganSquare.mapperFor(RestSize.class);

  @Override
  public SizeInfoUnit parse(JsonParser jsonParser) throws IOException {
    SizeInfoUnit instance = new SizeInfoUnit();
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
  public void parseField(SizeInfoUnit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.B(null);
    } else if ("description_genitive".equals(fieldName)) {
      instance.descriptionGenitive = jsonParser.B(null);
    } else if ("dominant_title".equals(fieldName)) {
      instance.dominantTitle = jsonParser.B(null);
    } else if ("group_index".equals(fieldName)) {
      // An int and a boolean have no null, so these two keys are always written, even when they
      // hold the defaults 0 and false.
      instance.groupIndex = jsonParser.z();
    } else if ("should_suggest_sizes".equals(fieldName)) {
      instance.shouldSuggestSizes = jsonParser.u();
    } else if ("suggested_title".equals(fieldName)) {
      instance.suggestedTitle = jsonParser.B(null);
    } else if ("system_delimiter".equals(fieldName)) {
      instance.systemDelimiter = jsonParser.B(null);
    } else if ("titles".equals(fieldName)) {
      // A non-array value sets titles to null, while an omitted key keeps the empty default list.
      if (jsonParser.m() == JsonToken.START_ARRAY) {

        ArrayList<RestText> collection1 = new ArrayList<RestText>();
        while (jsonParser.H() != JsonToken.END_ARRAY) {
          // A non-object element is read by the item mapper as null and is still added; serialize
          // skips it later.
          RestText item = restTextMapper.parse(jsonParser);
          collection1.add(item);
        }
        instance.titles = collection1;
      } else {
        instance.titles = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.B(null);
    } else if ("values".equals(fieldName)) {
      if (jsonParser.m() == JsonToken.START_ARRAY) {

        ArrayList<RestSize> collection2 = new ArrayList<RestSize>();
        while (jsonParser.H() != JsonToken.END_ARRAY) {
          RestSize item = restSizeMapper.parse(jsonParser);
          collection2.add(item);
        }
        instance.values = collection2;
      } else {
        instance.values = null;
      }
    } else {
      // Unknown keys go to the base mapper, which ignores them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SizeInfoUnit sizeInfoUnit, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.t();
    }

    // String fields that are null are left out rather than written as JSON null.
    if (sizeInfoUnit.description != null) {
      jsonGenerator.v("description", sizeInfoUnit.description);
    }

    if (sizeInfoUnit.descriptionGenitive != null) {
      jsonGenerator.v("description_genitive", sizeInfoUnit.descriptionGenitive);
    }

    if (sizeInfoUnit.dominantTitle != null) {
      jsonGenerator.v("dominant_title", sizeInfoUnit.dominantTitle);
    }

    jsonGenerator.p("group_index", sizeInfoUnit.groupIndex);

    jsonGenerator.d("should_suggest_sizes", sizeInfoUnit.shouldSuggestSizes);

    if (sizeInfoUnit.suggestedTitle != null) {
      jsonGenerator.v("suggested_title", sizeInfoUnit.suggestedTitle);
    }

    if (sizeInfoUnit.systemDelimiter != null) {
      jsonGenerator.v("system_delimiter", sizeInfoUnit.systemDelimiter);
    }

    java.util.List<RestText> lslistTitles = sizeInfoUnit.titles;
    if (lslistTitles != null) {
      jsonGenerator.h("titles");
      jsonGenerator.r();

      for (RestText lslistTitlesElement : lslistTitles) {
        // Null items are dropped, so the written array can be shorter than the list.
        if (lslistTitlesElement != null) {
          restTextMapper.serialize(lslistTitlesElement, jsonGenerator, true);
        }
      }

      jsonGenerator.e();
    }

    if (sizeInfoUnit.title != null) {
      jsonGenerator.v("title", sizeInfoUnit.title);
    }

    java.util.List<RestSize> lslistValues = sizeInfoUnit.values;
    if (lslistValues != null) {
      jsonGenerator.h("values");
      jsonGenerator.r();

      for (RestSize lslistValuesElement : lslistValues) {
        if (lslistValuesElement != null) {
          restSizeMapper.serialize(lslistValuesElement, jsonGenerator, true);
        }
      }

      jsonGenerator.e();
    }
    // False makes the parent write its fields into this object without its own braces.
    parentObjectMapper.serialize(sizeInfoUnit, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.f();
    }
  }
}
