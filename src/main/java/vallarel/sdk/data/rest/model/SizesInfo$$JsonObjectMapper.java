/*
 * Converts SizesInfo to and from JSON using Jackson streaming. parse starts from a SizesInfo built
 * by its no-argument constructor and walks the object's keys, passing each name and its value
 * token to parseField. parseField fills the matching field and hands unknown names to the
 * RootObject mapper. serialize writes the same keys, delegates size units, top actions and the
 * wizard to their own mappers, then lets the RootObject mapper add its fields into the same
 * object. Keys missing from the input keep the constructor defaults, such as empty lists and empty
 * strings.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SizesInfo$$JsonObjectMapper extends JsonMapper<SizesInfo> {
  /**
   * Both parseField and serialize use this, so inherited RootObject fields are read and written
   * inside this object rather than as a nested one.
   */
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<RestSizePickerTopAction> VALLAREL_SDK_DATA_REST_MODEL_RESTSIZEPICKERTOPACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSizePickerTopAction.class);
  private static final JsonMapper<WizardInfo> VALLAREL_SDK_DATA_REST_MODEL_WIZARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WizardInfo.class);
  private static final JsonMapper<SizeInfoUnit> VALLAREL_SDK_DATA_REST_MODEL_SIZEINFOUNIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SizeInfoUnit.class);

  @Override
  public SizesInfo parse(JsonParser jsonParser) throws IOException {
    SizesInfo instance = new SizesInfo();
    // A freshly created parser has no current token yet, so it is advanced once onto the first
    // token. A parser already placed on a value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, yields null. skipChildren
    // steps over a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField always starts on the value's first
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, for example an unknown key the parent
      // ignored, this skips to its end so the next nextToken reaches the following field name.
      // After a fully read array the token is END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SizesInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("available_sizes".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null rather than keeping the
      // constructor's empty list. For example, "available_sizes": null leaves availableSizes null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SizeInfoUnit> collection1 = new java.util.ArrayList<SizeInfoUnit>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The SizeInfoUnit mapper parses each element. A null element yields null and is still
          // added, so the list can hold nulls.
          SizeInfoUnit item1 = VALLAREL_SDK_DATA_REST_MODEL_SIZEINFOUNIT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.availableSizes = collection1;
      } else {
        instance.availableSizes = null;
      }
    } else if ("locked_size_picker".equals(fieldName)) {
      // Jackson coerces non-boolean tokens here. true stays true, a nonzero number gives true, and
      // null or an unconvertible value gives false.
      instance.lockedSizePicker = jsonParser.getValueAsBoolean();
    } else if ("match_sizes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry, so ["M", null] gives a two-element list.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.matchSizes = collection1;
      } else {
        instance.matchSizes = null;
      }
    } else if ("prompt_type".equals(fieldName)) {
      instance.promptType = jsonParser.getValueAsString(null);
    } else if ("size_picker_top_actions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<RestSizePickerTopAction> collection1 = new java.util.ArrayList<RestSizePickerTopAction>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestSizePickerTopAction item1 = VALLAREL_SDK_DATA_REST_MODEL_RESTSIZEPICKERTOPACTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.sizePickerTopActions = collection1;
      } else {
        instance.sizePickerTopActions = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("wizard".equals(fieldName)) {
      // Whatever the WizardInfo mapper returns replaces the constructor's default WizardInfo.
      instance.wizard = VALLAREL_SDK_DATA_REST_MODEL_WIZARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Unmatched keys go to the RootObject mapper. Anything it leaves unread is skipped by parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SizesInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the object, as this method does
    // itself when calling the parent mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<SizeInfoUnit> lslocalavailableSizes = object.availableSizes;
    // A null list omits the key entirely, while an empty list writes "available_sizes": [].
    if (lslocalavailableSizes != null) {
      jsonGenerator.writeFieldName("available_sizes");
      jsonGenerator.writeStartArray();
      for (SizeInfoUnit element1 : lslocalavailableSizes) {
        // Null elements are dropped, so a list parsed from [{...}, null] is written back as a
        // one-element array.
        if (element1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_SIZEINFOUNIT__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always written, false included, because a primitive boolean has no null state to skip.
    jsonGenerator.writeBooleanField("locked_size_picker", object.lockedSizePicker);
    java.util.List<String> lslocalmatchSizes = object.matchSizes;
    if (lslocalmatchSizes != null) {
      jsonGenerator.writeFieldName("match_sizes");
      jsonGenerator.writeStartArray();
      for (String element1 : lslocalmatchSizes) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String localpromptType = object.promptType;
    if (localpromptType != null) {
      jsonGenerator.writeStringField("prompt_type", localpromptType);
    }
    java.util.List<RestSizePickerTopAction> lslocalsizePickerTopActions = object.sizePickerTopActions;
    if (lslocalsizePickerTopActions != null) {
      jsonGenerator.writeFieldName("size_picker_top_actions");
      jsonGenerator.writeStartArray();
      for (RestSizePickerTopAction element1 : lslocalsizePickerTopActions) {
        if (element1 != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTSIZEPICKERTOPACTION__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String localtype = object.type;
    if (localtype != null) {
      jsonGenerator.writeStringField("type", localtype);
    }
    if (object.wizard != null) {
      jsonGenerator.writeFieldName("wizard");
      VALLAREL_SDK_DATA_REST_MODEL_WIZARDINFO__JSONOBJECTMAPPER.serialize(object.wizard, jsonGenerator, true);
    }
    // Passing false makes the RootObject mapper append its fields to this still-open object
    // instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
