/*
 * Converts SizeInfoUnit to and from JSON on a Jackson streaming parser. parse steps through the
 * object's fields. parseField sets the text fields and group index directly, hands each element of
 * the values array to the RestSize mapper and passes unknown names to the RootObject mapper.
 * serialize mirrors this, writing each RestSize as a nested object before the inherited fields.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import vallarel.sdk.data.rest.model.RestSize;

public final class SizeInfoUnit$$JsonObjectMapper extends JsonMapper<SizeInfoUnit> {
  /**
   * One shared RestSize mapper serves every element of values in both directions.
   */
  private static final JsonMapper<RestSize> REST_SIZE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSize.class);
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  public SizeInfoUnit parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SizeInfoUnit instance = new SizeInfoUnit();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and yields null.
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

  public void parseField(SizeInfoUnit instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("description_genitive".equals(fieldName)) {
      instance.descriptionGenitive = jsonParser.getValueAsString(null);
    } else if ("dominant_title".equals(fieldName)) {
      instance.dominantTitle = jsonParser.getValueAsString(null);
    } else if ("group_index".equals(fieldName)) {
      // A value that cannot be read as an int gives 0.
      instance.groupIndex = jsonParser.getValueAsInt();
    } else if ("system_delimiter".equals(fieldName)) {
      instance.systemDelimiter = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("values".equals(fieldName)) {
      // A non-array value leaves values null rather than an empty list. For an array, each loop
      // step moves onto the next element and the RestSize mapper reads it from that token.
      ArrayList<RestSize> collection1 = null;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        collection1 = new ArrayList<RestSize>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestSize item1 = REST_SIZE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
      }
      instance.values = collection1;
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SizeInfoUnit object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    if (object.descriptionGenitive != null) {
      jsonGenerator.writeStringField("description_genitive", object.descriptionGenitive);
    }

    if (object.dominantTitle != null) {
      jsonGenerator.writeStringField("dominant_title", object.dominantTitle);
    }

    // group_index is written even when it is 0; string and list fields are left out when null.
    jsonGenerator.writeNumberField("group_index", object.groupIndex);

    if (object.systemDelimiter != null) {
      jsonGenerator.writeStringField("system_delimiter", object.systemDelimiter);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.values != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();

      // Null elements are skipped, and each other element gets its own braces because true is
      // passed.
      for (RestSize element1 : object.values) {
        if (element1 != null) {
          REST_SIZE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Inherited fields go last, within this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
