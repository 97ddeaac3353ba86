/*
 * Converts AbstractSkuReview objects to and from JSON as a LoganSquare mapper, using Jackson's
 * streaming parser and generator. parse walks one JSON object key by key and hands each value to
 * parseField. parseField fills the review's own fields and forwards any other key to the
 * RootObject mapper. serialize writes the same keys, then lets the RootObject mapper append its
 * fields inside the same object. Nested image and video entries go through their own mappers,
 * which are looked up once and kept in static fields.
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

public final class AbstractSkuReview$$JsonObjectMapper extends JsonMapper<AbstractSkuReview> {
	/**
	 * Each mapper is looked up once, when the class loads, and shared by every call; the parent
	 * mapper handles the fields inherited from RootObject.
	 */
	private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
	private static final JsonMapper<ImageUploadRequest> VALLAREL_SDK_DATA_REST_MODEL_IMAGEUPLOADREQUEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageUploadRequest.class);
    private static final JsonMapper<SkuReviewVideoRequest> VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVIDEOREQUEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuReviewVideoRequest.class);

    @Override
    public AbstractSkuReview parse(JsonParser jsonParser) throws IOException {
		AbstractSkuReview instance = new AbstractSkuReview();
		// A fresh parser has no current token yet, so it is advanced once; a parser already on the
		// object's start, as when this is called for an array element, is left in place.
		if (jsonParser.getCurrentToken() == null){
			jsonParser.nextToken();
		}
		// Any value that is not an object, such as a JSON null or a number, yields null;
		// skipChildren steps over the whole value when it is an array, so the caller's parser
		// stays aligned.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads a key, moves to its value and parses it; skipChildren then passes over
		// any object or array value parseField left unread, so the next nextToken lands on the
		// next key or the closing brace.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AbstractSkuReview instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys must match exactly; a JSON null or any other non-array value stores null, replacing
		// the empty list set by the constructor.
		if ("answer_ids".equals(fieldName)) {
            ArrayList<Long> collection1 = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection1 = new ArrayList<Long>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Long _converted1;
                    // A null element stays null in the list; other tokens go through
                    // getValueAsLong, so "12" becomes 12 and a value that cannot be converted
                    // becomes 0.
                    _converted1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
                    collection1.add(_converted1);
                }
            }
            instance.answerIds = collection1;
        } else if ("campaign_source".equals(fieldName)) {
            instance.campaignSource = jsonParser.getValueAsString(null);
        } else if ("creator_consent".equals(fieldName)) {
            instance.creatorConsent = jsonParser.getValueAsString(null);
        } else if ("images_attributes".equals(fieldName)) {
            ArrayList<ImageUploadRequest> collection = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection = new ArrayList<ImageUploadRequest>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed by the nested mapper with the parser on the element's
                    // first token, and whatever it returns, null included, is added.
                    ImageUploadRequest _converted = VALLAREL_SDK_DATA_REST_MODEL_IMAGEUPLOADREQUEST__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(_converted);
                }
            }
            instance.imagesAttributes = collection;
        } else if ("rating".equals(fieldName)) {
            // A missing rating keeps the constructor's 0, and a JSON null also reads as 0.
            instance.rating = jsonParser.getValueAsInt();
        } else if ("review".equals(fieldName)) {
            instance.review = jsonParser.getValueAsString(null);
        } else if ("review_videos".equals(fieldName)) {
            ArrayList<SkuReviewVideoRequest> collection = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection = new ArrayList<SkuReviewVideoRequest>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuReviewVideoRequest _converted = VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVIDEOREQUEST__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(_converted);
                }
            }
            instance.reviewVideos = collection;
        } else { parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(AbstractSkuReview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// writeStartAndEnd is false when an enclosing mapper calls this to add these fields to its
		// own object, as this method does with its parent below.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
        List<Long> lslistx = object.answerIds;
        // A null list leaves the key out entirely, while an empty list is written as []; null
        // elements are skipped, so [1, null, 2] is written as [1, 2].
        if (lslistx != null) {
            jsonGenerator.writeFieldName("answer_ids");
            jsonGenerator.writeStartArray();
            for (Long lslistxElement : lslistx) {
                if (lslistxElement != null) {
                    jsonGenerator.writeNumber(lslistxElement);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.campaignSource != null) {
            jsonGenerator.writeStringField("campaign_source", object.campaignSource);
        }
        if (object.creatorConsent != null) {
            jsonGenerator.writeStringField("creator_consent", object.creatorConsent);
        }
        List<ImageUploadRequest> lslistx1 = object.imagesAttributes;
        if (lslistx1 != null) {
            jsonGenerator.writeFieldName("images_attributes");
            jsonGenerator.writeStartArray();
            for (ImageUploadRequest lslistx1Element : lslistx1) {
                if (lslistx1Element != null) {
                    // Each image is written as a complete object with its own braces, because
                    // writeStartAndEnd is true.
                    VALLAREL_SDK_DATA_REST_MODEL_IMAGEUPLOADREQUEST__JSONOBJECTMAPPER.serialize(lslistx1Element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // rating is a primitive and is always written, 0 included.
        jsonGenerator.writeNumberField("rating", object.rating);
        if (object.review != null) {
            jsonGenerator.writeStringField("review", object.review);
        }
        List<SkuReviewVideoRequest> lslistx2 = object.reviewVideos;
        if (lslistx2 != null) {
            jsonGenerator.writeFieldName("review_videos");
            jsonGenerator.writeStartArray();
            for (SkuReviewVideoRequest lslistx2Element : lslistx2) {
                if (lslistx2Element != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_SKUREVIEWVIDEOREQUEST__JSONOBJECTMAPPER.serialize(lslistx2Element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Inherited fields are written last, inside the same object, because the braces are opened
        // and closed only by this method.
        parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
