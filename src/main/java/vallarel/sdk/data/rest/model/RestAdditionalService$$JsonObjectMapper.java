/*
 * Reads and writes RestAdditionalService as JSON with the Jackson streaming API for LoganSquare.
 * parse walks the object's keys and hands each to parseField, which sets the strings, price,
 * is_selected, the nested additional_service_info object and the links array. It uses the
 * RestAdditionalServiceInfo and RestServicesConsentLink mappers for the nested values, and other
 * keys go to the BaseObject mapper. serialize writes the same keys back, then lets the BaseObject
 * mapper add its fields into the same object.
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

public final class RestAdditionalService$$JsonObjectMapper extends JsonMapper<RestAdditionalService> {
    /**
     * Unlike the other mappers here, the parent is BaseObject, so keys not matched below and the
     * parent's output both go through the BaseObject mapper.
     */
    private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
    private static final JsonMapper<RestServicesConsentLink> restServicesConsentLinkMapper = LoganSquare.mapperFor(RestServicesConsentLink.class);
    private static final JsonMapper<RestAdditionalServiceInfo> restAdditionalServiceInfoMapper = LoganSquare.mapperFor(RestAdditionalServiceInfo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public RestAdditionalService parse(JsonParser jsonParser) throws IOException {
        RestAdditionalService restAdditionalServiceObject = new RestAdditionalService();
        // A null current token means the parser has not been advanced yet; a nested call already
        // sits on the value.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object value yields null, and an array is skipped whole so the caller's
            // position stays right.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(restAdditionalServiceObject, fieldName, jsonParser);
            // Discards object or array values that parseField did not consume, so the next
            // nextToken reaches a key or END_OBJECT.
            jsonParser.skipChildren();
        }
        return restAdditionalServiceObject;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(RestAdditionalService restAdditionalService, String str, JsonParser jsonParser) throws IOException {
        if ("comments".equals(str)) {
            restAdditionalService.setComments(jsonParser.getValueAsString(null));
            return;
        }
        if ("formatted_price".equals(str)) {
            restAdditionalService.setFormattedPrice(jsonParser.getValueAsString(null));
            return;
        }
        if ("additional_service_info".equals(str)) {
            restAdditionalService.setAdditionalServiceInfo(restAdditionalServiceInfoMapper.parse(jsonParser));
            return;
        }
        if ("links".equals(str)) {
            // Only an array fills links. Each element up to END_ARRAY is read by the link mapper,
            // and the parser ends on END_ARRAY, which the outer skipChildren leaves alone.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<RestServicesConsentLink> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(restServicesConsentLinkMapper.parse(jsonParser));
                }
                restAdditionalService.setLinks(arrayList);
                return;
            }
            // null, a string or an object clears links; the outer loop's skipChildren then skips
            // an object value.
            restAdditionalService.setLinks(null);
            return;
        }
        if ("price".equals(str)) {
            // A JSON null keeps price null. Any other token goes through getValueAsDouble, so
            // 199.9 stays 199.9, and a value Jackson cannot read as a number becomes 0.0.
            restAdditionalService.setPrice(jsonParser.currentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null);
        } else if ("is_selected".equals(str)) {
            // isSelected is a primitive boolean, so null or any value Jackson cannot read as true
            // gives false.
            restAdditionalService.setSelected(jsonParser.getValueAsBoolean());
        } else if ("title".equals(str)) {
            restAdditionalService.setTitle(jsonParser.getValueAsString(null));
        } else {
            parentObjectMapper.parseField(restAdditionalService, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(RestAdditionalService restAdditionalService, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        String str = restAdditionalService.getComments();
        if (str != null) {
            jsonGenerator.writeStringField("comments", str);
        }
        String str2 = restAdditionalService.getFormattedPrice();
        if (str2 != null) {
            jsonGenerator.writeStringField("formatted_price", str2);
        }
        if (restAdditionalService.getAdditionalServiceInfo() != null) {
            jsonGenerator.writeFieldName("additional_service_info");
            restAdditionalServiceInfoMapper.serialize(restAdditionalService.getAdditionalServiceInfo(), jsonGenerator, true);
        }
        List<RestServicesConsentLink> list = restAdditionalService.getLinks();
        if (list != null) {
            jsonGenerator.writeFieldName("links");
            jsonGenerator.writeStartArray();
            // Null link entries are not written, so the array can be shorter than the list.
            for (RestServicesConsentLink restServicesConsentLink : list) {
                if (restServicesConsentLink != null) {
                    restServicesConsentLinkMapper.serialize(restServicesConsentLink, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        Double d = restAdditionalService.getPrice();
        if (d != null) {
            jsonGenerator.writeNumberField("price", d.doubleValue());
        }
        // is_selected is written every time, false included, while the nullable fields are left
        // out when null.
        jsonGenerator.writeBooleanField("is_selected", restAdditionalService.isSelected());
        String str3 = restAdditionalService.getTitle();
        if (str3 != null) {
            jsonGenerator.writeStringField("title", str3);
        }
        // false lets the BaseObject mapper add its fields inside these braces instead of opening
        // its own.
        parentObjectMapper.serialize(restAdditionalService, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
