/*
 * Reads and writes RestAddToCartParams as JSON with the Jackson streaming API for LoganSquare.
 * parse walks the object's keys and hands each to parseField, which fills skus itself and passes
 * any other key to the RootObject mapper. serialize writes skus and then lets that parent mapper
 * add its fields to the same object.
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

public final class RestAddToCartParams$$JsonObjectMapper extends JsonMapper<RestAddToCartParams> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
    private static final JsonMapper<RestBoughtTogetherCartParam> restBoughtTogetherCartParamMapper = LoganSquare.mapperFor(RestBoughtTogetherCartParam.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public RestAddToCartParams parse(JsonParser jsonParser) throws IOException {
        RestAddToCartParams restAddToCartParamsObject = new RestAddToCartParams();
        // A null current token means the parser has not been advanced yet; a parser handed in from
        // an enclosing mapper already sits on the value.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            // A non-object value such as null yields null, and skipChildren steps past an array so
            // the caller stays aligned.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(restAddToCartParamsObject, fieldName, jsonParser);
            // Skips any object or array value that parseField left unread, so the next nextToken
            // lands on a key or on END_OBJECT.
            jsonParser.skipChildren();
        }
        return restAddToCartParamsObject;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(RestAddToCartParams restAddToCartParams, String str, JsonParser jsonParser) throws IOException {
        if ("skus".equals(str)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<RestBoughtTogetherCartParam> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(restBoughtTogetherCartParamMapper.parse(jsonParser));
                }
                restAddToCartParams.setSkus(arrayList);
                return;
            }
            // Any value other than an array, null included, clears skus.
            restAddToCartParams.setSkus(null);
            return;
        }
        parentObjectMapper.parseField(restAddToCartParams, str, jsonParser);
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(RestAddToCartParams restAddToCartParams, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<RestBoughtTogetherCartParam> lSkus = restAddToCartParams.getSkus();
        if (lSkus != null) {
            jsonGenerator.writeFieldName("skus");
            jsonGenerator.writeStartArray();
            // Null elements are left out, so a list of three with one null writes an array of two.
            for (RestBoughtTogetherCartParam restBoughtTogetherCartParam : lSkus) {
                if (restBoughtTogetherCartParam != null) {
                    restBoughtTogetherCartParamMapper.serialize(restBoughtTogetherCartParam, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the parent mapper write its fields into this object without adding
        // braces of its own.
        parentObjectMapper.serialize(restAddToCartParams, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
