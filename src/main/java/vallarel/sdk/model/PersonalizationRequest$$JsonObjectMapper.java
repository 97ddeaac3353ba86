/*
 * Maps a PersonalizationRequest to and from JSON, where its single own field sits under the key
 * personalization and is handled by the PersonalizationOptions mapper. parse reads one object and
 * sends each field name through parseField, and names other than personalization fall through to
 * the RootObject mapper. serialize likewise finishes by letting that mapper add its fields to the
 * same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class PersonalizationRequest$$JsonObjectMapper extends JsonMapper<PersonalizationRequest> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<PersonalizationOptions> VALLAREL_SDK_MODEL_PERSONALIZATIONOPTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PersonalizationOptions.class);

  @Override
  public PersonalizationRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // The no-argument constructor already holds a PersonalizationOptions, so that default survives
    // when the JSON has no personalization key.
    PersonalizationRequest instance = new PersonalizationRequest();
    if (jsonParser.g() == null) {
      jsonParser.S();
    }
    if (jsonParser.g() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.V();
      return null;
    }
    while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.S();
      parseField(instance, fieldName, jsonParser);
      jsonParser.V();
    }
    return instance;
  }

  @Override
  public void parseField(PersonalizationRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("personalization".equals(fieldName)) {
      // A personalization value that is not an object makes the options mapper return null, which
      // replaces the default.
      instance.personalization = VALLAREL_SDK_MODEL_PERSONALIZATIONOPTIONS__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PersonalizationRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.H();
    }
    // A null personalization is left out of the output rather than written.
    if (object.personalization != null) {
      jsonGenerator.h("personalization");
      // Passing true lets the options mapper open and close its own nested object.
      VALLAREL_SDK_MODEL_PERSONALIZATIONOPTIONS__JSONOBJECTMAPPER.serialize(object.personalization, jsonGenerator, true);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
