/*
 * Reads and writes the JSON form of BaseObject with LoganSquare over Jackson's streaming parser
 * and generator. parse builds a default instance, walks each field of one JSON object and hands it
 * to parseField. parseField keeps "id" and passes every other key to the RootObject mapper.
 * serialize writes "id" and then lets the RootObject mapper append its fields inside the same
 * object.
 */
package vallarel.sdk.model;

public final class BaseObject$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.BaseObject> {
    /**
     * Superclass mapper, shared by all calls; unknown keys and the inherited part of the output
     * are delegated to it.
     */
    private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.RootObject> parentObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.RootObject.class);

    @Override
    public vallarel.sdk.model.BaseObject parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        vallarel.sdk.model.BaseObject instance = new vallarel.sdk.model.BaseObject();
        // A fresh parser has no current token yet, so it is advanced once; a parser already placed
        // on a value is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as null or an array, yields null; skipChildren moves
        // past a whole array so the caller's parser stays in step.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array the field handler did not consume, so the next
            // nextToken lands on a field name or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(vallarel.sdk.model.BaseObject instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("id".equals(fieldName)) {
            // A JSON null or non-numeric value becomes 0 here, not the -1 the constructor sets.
            instance.objectId = jsonParser.getValueAsLong();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }

    }

    @Override
    public void serialize(vallarel.sdk.model.BaseObject object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        jsonGenerator.writeNumberField("id", object.objectId);

        // Passing false keeps the parent from opening its own braces, so its fields land in this
        // object after "id".
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
