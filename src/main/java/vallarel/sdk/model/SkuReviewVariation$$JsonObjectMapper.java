/*
 * Converts SkuReviewVariation to and from JSON with Jackson. It reads and writes label, sku_id and
 * variation_label itself, and passes other keys, plus the rest of the output object, to the
 * RootObject mapper.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class SkuReviewVariation$$JsonObjectMapper extends JsonMapper<SkuReviewVariation> {
    private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

    @Override
    public SkuReviewVariation parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        vallarel.sdk.model.SkuReviewVariation instance = new vallarel.sdk.model.SkuReviewVariation();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped along with its children, and parse returns null
        // instead of a variation.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuReviewVariation instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("label".equals(fieldName)) {
            instance.label = jsonParser.getValueAsString(null);
        } else if ("sku_id".equals(fieldName)) {
            // getValueAsLong returns 0 for null or for text that is not a number, and it parses
            // numeric text, so "42" becomes 42. {"sku_id": null} therefore stores 0 rather than
            // the constructor's -1, and isBlank then returns false.
            instance.skuId = jsonParser.getValueAsLong();
        } else if ("variation_label".equals(fieldName)) {
            instance.variationLabel = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SkuReviewVariation object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String lslabel = object.label;
        if (lslabel != null) {
            jsonGenerator.writeStringField("label", lslabel);
        }
        // sku_id is always written, so a default variation still emits "sku_id":-1. Null labels
        // are left out.
        jsonGenerator.writeNumberField("sku_id", object.skuId);
        String lsvariationLabel = object.variationLabel;
        if (lsvariationLabel != null) {
            jsonGenerator.writeStringField("variation_label", lsvariationLabel);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
