/*
 * Converts SizesInfo to and from JSON on a Jackson streaming parser. parse steps through the
 * object's fields and parseField fills each one. The available_sizes array goes element by element
 * to the SizeInfoUnit mapper, wizard goes to the WizardInfo mapper, match_sizes becomes a string
 * list and unknown names go to the RootObject mapper. serialize writes the same fields in the same
 * shapes, then the inherited ones inside the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import vallarel.sdk.data.rest.model.WizardInfo;

public final class SizesInfo$$JsonObjectMapper extends JsonMapper<SizesInfo> {
  private static final JsonMapper<SizeInfoUnit> SIZE_INFO_UNIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SizeInfoUnit.class);
  private static final JsonMapper<WizardInfo> WIZARD_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WizardInfo.class);
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  public SizesInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SizesInfo instance = new SizesInfo();
    // The parser is advanced only when it has no current token yet, so a parser already on
    // START_OBJECT, as in a nested call, is used as it stands.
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

  public void parseField(SizesInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("available_sizes".equals(fieldName)) {
      // A non-array value, JSON null included, sets availableSizes to null instead of the empty
      // default list.
      ArrayList<SizeInfoUnit> collection1 = null;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        collection1 = new ArrayList<SizeInfoUnit>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SizeInfoUnit item1 = SIZE_INFO_UNIT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
      }
      instance.availableSizes = collection1;
    } else if ("locked_size_picker".equals(fieldName)) {
      instance.lockedSizePicker = jsonParser.getValueAsBoolean();
    } else if ("match_sizes".equals(fieldName)) {
      ArrayList<String> collection1 = null;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Null items are kept in the list as null strings.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
      }
      instance.matchSizes = collection1;
    } else if ("prompt_type".equals(fieldName)) {
      instance.promptType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("wizard".equals(fieldName)) {
      // Whatever the WizardInfo mapper returns replaces the default instance, and the parse loop
      // skips anything it leaves unread.
      instance.wizard = WIZARD_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SizesInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.availableSizes != null) {
      jsonGenerator.writeFieldName("available_sizes");
      jsonGenerator.writeStartArray();

      // Null elements are left out, and each other element is written as a full object, braces
      // included.
      for (SizeInfoUnit element1 : object.availableSizes) {
        if (element1 != null) {
          SIZE_INFO_UNIT__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The flag is written even when false, while the list, string and wizard fields are left out
    // when null.
    jsonGenerator.writeBooleanField("locked_size_picker", object.lockedSizePicker);

    if (object.matchSizes != null) {
      jsonGenerator.writeFieldName("match_sizes");
      jsonGenerator.writeStartArray();

      for (String element1 : object.matchSizes) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.promptType != null) {
      jsonGenerator.writeStringField("prompt_type", object.promptType);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (object.wizard != null) {
      // The field name is written here, and the nested mapper, given true, opens and closes the
      // object that follows it.
      jsonGenerator.writeFieldName("wizard");
      WIZARD_INFO__JSONOBJECTMAPPER.serialize(object.wizard, jsonGenerator, true);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
