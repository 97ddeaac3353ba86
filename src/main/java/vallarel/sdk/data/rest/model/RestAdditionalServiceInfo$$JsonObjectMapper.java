/*
 * Reads and writes RestAdditionalServiceInfo as JSON with the Jackson streaming API for
 * LoganSquare. The keys content, display_text and title are handled here, and any other key goes
 * to the RootObject mapper. parse walks the keys through parseField. serialize writes each
 * non-null string and then the parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RestAdditionalServiceInfo$$JsonObjectMapper extends JsonMapper<RestAdditionalServiceInfo> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public RestAdditionalServiceInfo parse(JsonParser jsonParser) throws IOException {
        RestAdditionalServiceInfo restAdditionalServiceInfoObject = new RestAdditionalServiceInfo();
        // A null current token means the parser has not been moved yet; a nested call from another
        // mapper arrives on the value already.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            // A JSON null or other non-object value gives null, and skipChildren steps over an
            // array so the caller's next token follows it.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(restAdditionalServiceInfoObject, fieldName, jsonParser);
            // Skips an object or array value that parseField did not read, so the loop continues
            // at the next key.
            jsonParser.skipChildren();
        }
        return restAdditionalServiceInfoObject;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(RestAdditionalServiceInfo restAdditionalServiceInfo, String str, JsonParser jsonParser) throws IOException {
        if ("content".equals(str)) {
            // getValueAsString(null) gives the text of a scalar, so true becomes "true", and null
            // for JSON null, objects and arrays.
            restAdditionalServiceInfo.setContent(jsonParser.getValueAsString(null));
        } else if ("display_text".equals(str)) {
            restAdditionalServiceInfo.setDisplayText(jsonParser.getValueAsString(null));
        } else if ("title".equals(str)) {
            restAdditionalServiceInfo.setTitle(jsonParser.getValueAsString(null));
        } else {
            parentObjectMapper.parseField(restAdditionalServiceInfo, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(RestAdditionalServiceInfo restAdditionalServiceInfo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        String str = restAdditionalServiceInfo.getContent();
        if (str != null) {
            jsonGenerator.writeStringField("content", str);
        }
        String str2 = restAdditionalServiceInfo.getDisplayText();
        if (str2 != null) {
            jsonGenerator.writeStringField("display_text", str2);
        }
        String str3 = restAdditionalServiceInfo.getTitle();
        if (str3 != null) {
            jsonGenerator.writeStringField("title", str3);
        }
        // false makes the parent write into these braces rather than opening its own object.
        parentObjectMapper.serialize(restAdditionalServiceInfo, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
