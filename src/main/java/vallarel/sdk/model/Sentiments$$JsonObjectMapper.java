/*
 * Reads and writes Sentiments as JSON with Jackson's streaming parser and generator, following
 * LoganSquare's JsonMapper contract. parse walks one JSON object field by field and hands each
 * name to parseField, which fills the three string lists and passes any other name to the
 * RootObject mapper. serialize writes the three lists and then lets that same mapper add its
 * fields inside the same object. The RootObject mapper is looked up once and shared through a
 * static field.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;

public final class Sentiments$$JsonObjectMapper extends JsonMapper<Sentiments> {
  private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.RootObject> parentObjectMapper =
      com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.RootObject.class);

  @Override
  public Sentiments parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Sentiments instance = new Sentiments();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // a value, as when this mapper reads a nested field, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null, gives null, and skipChildren steps
    // over an array so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME: the name is read and the parser moves onto its value.
    // After parseField, skipChildren jumps past any object or array the handler did not consume,
    // so the next nextToken lands on the following name or on the closing brace.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Sentiments instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("mediocre".equals(fieldName)) {
      // Only a JSON array is read, and any other value, including null, sets the list to null.
      // Items are taken as text, so ["a", 2, null] becomes "a", "2" and null, and the loop stops
      // on END_ARRAY.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.mediocre = collection1;
      } else {
        instance.mediocre = null;
      }
    } else if ("negative".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.negative = collection1;
      } else {
        instance.negative = null;
      }
    } else if ("positive".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.positive = collection1;
      } else {
        instance.positive = null;
      }
    } else {
       // Names not matched above go to the RootObject mapper, which fills its fields on this same
       // instance.
       parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Sentiments object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // writeStartAndEnd is false when a subclass's mapper embeds these fields in its own object,
    // and then no braces are written here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<String> lslocalMediocre = object.mediocre;
    // A null list leaves out the key entirely, while an empty list writes "mediocre": []. Null
    // items are dropped, so a list parsed from ["a", null] is written back as ["a"].
    if (lslocalMediocre != null) {
      jsonGenerator.writeFieldName("mediocre");
      jsonGenerator.writeStartArray();

      for (String lslocalMediocreElement : lslocalMediocre) {
        if (lslocalMediocreElement != null) {
          jsonGenerator.writeString(lslocalMediocreElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslocalNegative = object.negative;
    if (lslocalNegative != null) {
      jsonGenerator.writeFieldName("negative");
      jsonGenerator.writeStartArray();

      for (String lslocalNegativeElement : lslocalNegative) {
        if (lslocalNegativeElement != null) {
          jsonGenerator.writeString(lslocalNegativeElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslocalPositive = object.positive;
    if (lslocalPositive != null) {
      jsonGenerator.writeFieldName("positive");
      jsonGenerator.writeStartArray();

      for (String lslocalPositiveElement : lslocalPositive) {
        if (lslocalPositiveElement != null) {
          jsonGenerator.writeString(lslocalPositiveElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the RootObject fields land inside this object, before the closing brace
    // written below.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
