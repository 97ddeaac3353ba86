/*
 * Reads and writes RestAddToCartPromoContainer as JSON with the Jackson streaming API for
 * LoganSquare. parse walks the object's keys and hands each to parseField, which sets one of seven
 * string properties or the nested explanation. The explanation is read by the RestExplanation
 * mapper, and any other key goes to the RootObject mapper. serialize writes each non-null property
 * under the same key it is read from, then lets the parent mapper add its fields inside the same
 * braces.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RestAddToCartPromoContainer$$JsonObjectMapper extends JsonMapper<RestAddToCartPromoContainer> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
    private static final JsonMapper<RestExplanation> restExplanationMapper = LoganSquare.mapperFor(RestExplanation.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public RestAddToCartPromoContainer parse(JsonParser jsonParser) throws IOException {
        RestAddToCartPromoContainer restAddToCartPromoContainerObject = new RestAddToCartPromoContainer();
        // A null current token means the parser has not been moved yet; a nested call arrives
        // already on the value.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            // A JSON null or other non-object value gives a null container, and an array is
            // skipped whole so the caller's next token follows it.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(restAddToCartPromoContainerObject, fieldName, jsonParser);
            // Skips object or array values that parseField left unread, such as those of keys it
            // does not use, so the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return restAddToCartPromoContainerObject;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(RestAddToCartPromoContainer restAddToCartPromoContainer, String str, JsonParser jsonParser) throws IOException {
        if ("background_color_dark".equals(str)) {
            // getValueAsString(null) returns the text of a string or other scalar, so the number
            // 12 becomes "12". It returns null for JSON null, an object or an array.
            restAddToCartPromoContainer.setBackgroundColorDark(jsonParser.getValueAsString(null));
            return;
        }
        if ("background_color".equals(str)) {
            restAddToCartPromoContainer.setBackgroundColor(jsonParser.getValueAsString(null));
            return;
        }
        if ("icon_url_dark".equals(str)) {
            restAddToCartPromoContainer.setIconUrlDark(jsonParser.getValueAsString(null));
            return;
        }
        if ("icon_url".equals(str)) {
            restAddToCartPromoContainer.setIconUrl(jsonParser.getValueAsString(null));
            return;
        }
        if ("explanation".equals(str)) {
            // Whatever token sits here, JSON null included, is handed to the RestExplanation
            // mapper as is, and the property takes whatever that mapper returns.
            restAddToCartPromoContainer.setExplanation(restExplanationMapper.parse(jsonParser));
            return;
        }
        if ("text".equals(str)) {
            restAddToCartPromoContainer.setText(jsonParser.getValueAsString(null));
            return;
        }
        if ("text_color_dark".equals(str)) {
            restAddToCartPromoContainer.setTextColorDark(jsonParser.getValueAsString(null));
        } else if ("text_color".equals(str)) {
            restAddToCartPromoContainer.setTextColor(jsonParser.getValueAsString(null));
        } else {
            // Keys not matched above go to the RootObject mapper.
            parentObjectMapper.parseField(restAddToCartPromoContainer, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(RestAddToCartPromoContainer restAddToCartPromoContainer, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // When z is false the caller owns the braces, and these fields go into its open object;
        // this mapper uses that mode itself when it calls the parent mapper.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // Null properties are left out rather than written as JSON null, and a missing key leaves
        // the property null on parse.
        String str = restAddToCartPromoContainer.getBackgroundColorDark();
        if (str != null) {
            jsonGenerator.writeStringField("background_color_dark", str);
        }
        String str2 = restAddToCartPromoContainer.getBackgroundColor();
        if (str2 != null) {
            jsonGenerator.writeStringField("background_color", str2);
        }
        String str3 = restAddToCartPromoContainer.getIconUrlDark();
        if (str3 != null) {
            jsonGenerator.writeStringField("icon_url_dark", str3);
        }
        String str4 = restAddToCartPromoContainer.getIconUrl();
        if (str4 != null) {
            jsonGenerator.writeStringField("icon_url", str4);
        }
        if (restAddToCartPromoContainer.getExplanation() != null) {
            jsonGenerator.writeFieldName("explanation");
            // true makes the RestExplanation mapper wrap its fields in braces as the value of the
            // explanation key.
            restExplanationMapper.serialize(restAddToCartPromoContainer.getExplanation(), jsonGenerator, true);
        }
        if (restAddToCartPromoContainer.getText() != null) {
            jsonGenerator.writeStringField("text", restAddToCartPromoContainer.getText());
        }
        if (restAddToCartPromoContainer.getTextColorDark() != null) {
            jsonGenerator.writeStringField("text_color_dark", restAddToCartPromoContainer.getTextColorDark());
        }
        if (restAddToCartPromoContainer.getTextColor() != null) {
            jsonGenerator.writeStringField("text_color", restAddToCartPromoContainer.getTextColor());
        }
        // The parent's fields follow the eight written above inside the same braces.
        parentObjectMapper.serialize(restAddToCartPromoContainer, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
