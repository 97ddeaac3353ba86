/*
 * Converts SkuReviewForm to and from JSON for LoganSquare, handling the form's own eight keys and
 * passing any other key to the BaseObject mapper. parse walks one JSON object key by key and sends
 * each value to parseField. parseField fills the question and image lists through the element
 * mappers, or through the local image converter that is fetched on first use. serialize writes the
 * form's keys first, then lets the parent mapper add its fields to the same object before it is
 * closed.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.domain.entities.media.LocalImageUploadPreview;

public final class SkuReviewForm$$JsonObjectMapper extends JsonMapper<SkuReviewForm> {
    private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
    private static final JsonMapper<PendingReviewImages> pendingReviewImagesMapper = LoganSquare.mapperFor(PendingReviewImages.class);
    private static final JsonMapper<SkuReviewQuestion> skuReviewQuestionMapper = LoganSquare.mapperFor(SkuReviewQuestion.class);
    private static final JsonMapper<ImageUploadPreview> imageUploadPreviewMapper = LoganSquare.mapperFor(ImageUploadPreview.class);
    /**
     * Stays null until getLocalImageUploadPreviewConverter first asks LoganSquare for it, whereas
     * the mappers above are fetched when the class loads.
     */
    private static TypeConverter<LocalImageUploadPreview> localImageUploadPreviewConverter;
    
    /**
     * Returns the cached converter and looks it up only on the first call. Every read and write of
     * localImages goes through here rather than through the field, so the converter is never used
     * before it is set.
     */
    private static final TypeConverter<LocalImageUploadPreview> getLocalImageUploadPreviewConverter() {
        if (localImageUploadPreviewConverter == null) {
            localImageUploadPreviewConverter = LoganSquare.typeConverterFor(LocalImageUploadPreview.class);
        }
        return localImageUploadPreviewConverter;
    }

    @Override
    public SkuReviewForm parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        vallarel.sdk.model.SkuReviewForm instance = new vallarel.sdk.model.SkuReviewForm();
        if (jsonParser.g() == null) {
            jsonParser.S();
        }
        // Unless g() gives START_OBJECT at this point, V() is called and parse returns null. A
        // caller therefore gets null instead of a form for any value that is not an object.
        if (jsonParser.g() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.V();
            return null;
        }
        // Keys are dispatched in the order they arrive. Every branch of parseField assigns its
        // field outright, so a repeated key keeps only its last value.
        while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.S();
            parseField(instance, fieldName, jsonParser);
            jsonParser.V();
        }
        return instance;
    }

    @Override
    public void parseField(SkuReviewForm instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // Each list key accepts only START_ARRAY. Any other value, JSON null included, sets the
        // field to null and replaces the empty list the constructor made, while an absent key
        // keeps that list. For example, {"questions": null} gives questions == null, but {} gives
        // an empty list.
        if ("review_images".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<ImageUploadPreview> collection1 = new ArrayList<ImageUploadPreview>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // Whatever the element mapper returns, null included, is added. The new list
                    // is assigned only after the whole array is read, so an IOException partway
                    // through leaves the previous list in the field.
                    ImageUploadPreview item1 = imageUploadPreviewMapper.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.reviewImages = collection1;
            } else {
                instance.reviewImages = null;
            }
        } else if ("localImages".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<LocalImageUploadPreview> collection = new ArrayList<LocalImageUploadPreview>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    LocalImageUploadPreview item = (LocalImageUploadPreview) getLocalImageUploadPreviewConverter().parse(jsonParser);
                    collection.add(item);
                }
                instance.localImages = collection;
            } else {
                instance.localImages = null;
            }
        } else if ("pending_review_images".equals(fieldName)) {
            instance.pendingReviewImages = pendingReviewImagesMapper.parse(jsonParser);
        } else if ("questions".equals(fieldName)) {
            if (jsonParser.g() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<SkuReviewQuestion> collection = new ArrayList<SkuReviewQuestion>();
                while (jsonParser.S() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    SkuReviewQuestion item = skuReviewQuestionMapper.parse(jsonParser);
                    collection.add(item);
                }
                instance.questions = collection;
            } else {
                instance.questions = null;
            }
        } else if ("rating".equals(fieldName)) {
            instance.rating = jsonParser.E();
        } else if ("rephrase_reason".equals(fieldName)) {
            // getValueAsString(null) yields null for JSON null or for an array or object, and
            // yields the text of any scalar. So a rephrase_reason of 3 is stored as "3".
            instance.rephraseReason = jsonParser.getValueAsString(null);
        } else if ("requires_body".equals(fieldName)) {
            instance.requiresBody = jsonParser.w();
        } else if ("review".equals(fieldName)) {
            instance.review = jsonParser.getValueAsString(null);
        } else {
            // Any key not matched above goes to the BaseObject mapper, which fills the parent's
            // fields.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SkuReviewForm object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.H();
        }
        // A null list is left out entirely, and null elements inside a list are skipped. A list
        // [a, null, b] is therefore written as two items and parses back as two.
        List<ImageUploadPreview> lslreviewImages = object.reviewImages;
        if (lslreviewImages != null) {
            jsonGenerator.h("review_images");
            jsonGenerator.E();
            for (ImageUploadPreview lslreviewImagesItem : lslreviewImages) {
                if (lslreviewImagesItem != null) {
                    imageUploadPreviewMapper.serialize(lslreviewImagesItem, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        List<LocalImageUploadPreview> lslocalImages = object.localImages;
        if (lslocalImages != null) {
            jsonGenerator.h("localImages");
            jsonGenerator.E();
            for (LocalImageUploadPreview lslocalImagesItem : lslocalImages) {
                if (lslocalImagesItem != null) {
                    // The converter gets no field name and false, so each element is written as a
                    // bare array value.
                    getLocalImageUploadPreviewConverter().serialize(lslocalImagesItem, null, false, jsonGenerator);
                }
            }
            jsonGenerator.f();
        }
        if (object.pendingReviewImages != null) {
            jsonGenerator.h("pending_review_images");
            pendingReviewImagesMapper.serialize(object.pendingReviewImages, jsonGenerator, true);
        }
        List<SkuReviewQuestion> lsquestions = object.questions;
        if (lsquestions != null) {
            jsonGenerator.h("questions");
            jsonGenerator.E();
            for (SkuReviewQuestion lsquestionsItem : lsquestions) {
                if (lsquestionsItem != null) {
                    skuReviewQuestionMapper.serialize(lsquestionsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        // rating and requires_body are primitives and are always written. A default form still
        // emits "rating":0 and "requires_body":false.
        jsonGenerator.writeNumberField("rating", object.rating);
        String lsrephraseReason = object.rephraseReason;
        if (lsrephraseReason != null) {
            jsonGenerator.writeStringField("rephrase_reason", lsrephraseReason);
        }
        jsonGenerator.writeBooleanField("requires_body", object.requiresBody);
        String lsreview = object.review;
        if (lsreview != null) {
            jsonGenerator.writeStringField("review", lsreview);
        }
        // The parent adds its fields to this same object, because writeStartAndEnd is false. They
        // come after this class's keys and before the final g() call.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
