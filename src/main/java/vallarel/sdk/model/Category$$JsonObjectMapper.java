/*
 * Converts Category to and from JSON with LoganSquare. parse starts from a default Category and
 * feeds each key of one JSON object to parseField, which matches the snake_case names to Category
 * fields, some set directly and some through setters that only assign. Keys it does not know, "id"
 * among them, go to the BaseObject mapper. serialize writes the category's fields in a fixed key
 * order, then the inherited fields inside the same braces.
 */
package vallarel.sdk.model;

public final class Category$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.Category> {
    /**
     * BaseObject mapper receives every unmatched key; it reads "id" and passes the rest up to
     * RootObject.
     */
    private static final com.bluelinelabs.logansquare.JsonMapper<vallarel.sdk.model.BaseObject> parentObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(vallarel.sdk.model.BaseObject.class);

    @Override
    public vallarel.sdk.model.Category parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        // Defaults from Category() survive for keys missing from the JSON, such as
        // image_orientation "portrait", show_manufacturers_filter true and parent_id and family_id
        // -1.
        vallarel.sdk.model.Category instance = new vallarel.sdk.model.Category();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or array here produces null instead of a Category.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Nested values the handlers did not read are skipped so the loop stays on field-name
            // tokens.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(vallarel.sdk.model.Category instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("active_skus_count".equals(fieldName)) {
            // Counts and ids read a JSON null or non-numeric string as 0, so a null parent_id
            // becomes 0, not the -1 default.
            instance.activeSkusCount = jsonParser.getValueAsLong();
        } else if ("adult".equals(fieldName)) {
            // Booleans read null as false; an integer other than 0 counts as true.
            instance.adult = jsonParser.getValueAsBoolean();
        } else if ("background_color".equals(fieldName)) {
            // String values turn JSON null into null, which replaces the constructor's empty
            // string and later drops the key from serialize output.
            instance.backgroundColor = jsonParser.getValueAsString(null);
        } else if ("children_count".equals(fieldName)) {
            // Setter-backed keys behave like the direct field writes, since these setters only
            // assign.
            instance.setChildrenCount(jsonParser.getValueAsInt());
        } else if ("comparable".equals(fieldName)) {
            instance.setComparable(jsonParser.getValueAsBoolean());
        } else if ("family_id".equals(fieldName)) {
            // A null family_id sets 0, which hasFamily then treats as a family being present.
            instance.setFamilyId(jsonParser.getValueAsLong());
        } else if ("image_orientation".equals(fieldName)) {
            instance.setImageOrientation(jsonParser.getValueAsString(null));
        } else if ("image_url".equals(fieldName)) {
            instance.setImageUrl(jsonParser.getValueAsString(null));
        } else if ("level".equals(fieldName)) {
            instance.setLevel(jsonParser.getValueAsInt());
        } else if ("manufacturer_title".equals(fieldName)) {
            instance.setManufacturerTitle(jsonParser.getValueAsString(null));
        } else if ("match_count".equals(fieldName)) {
            instance.setMatchCount(jsonParser.getValueAsInt());
        } else if ("name".equals(fieldName)) {
            // A missing name keeps the constructor's empty string; a JSON null sets null.
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("onclick_behaviour".equals(fieldName)) {
            instance.setOnclickBehaviour(jsonParser.getValueAsString(null));
        } else if ("parent_id".equals(fieldName)) {
            instance.setParentId(jsonParser.getValueAsLong());
        } else if ("path".equals(fieldName)) {
            instance.setPath(jsonParser.getValueAsString(null));
        } else if ("reviewable".equals(fieldName)) {
            instance.setReviewable(jsonParser.getValueAsBoolean());
        } else if ("show_manufacturers_filter".equals(fieldName)) {
            instance.setShowManufacturersFilter(jsonParser.getValueAsBoolean());
        } else if ("show_shops_filter".equals(fieldName)) {
            instance.showShopsFilter = jsonParser.getValueAsBoolean();
        } else if ("show_specifications".equals(fieldName)) {
            instance.setShowSpecifications(jsonParser.getValueAsBoolean());
        } else if ("show_spec_summary".equals(fieldName)) {
            instance.setShowSpecSummary(jsonParser.getValueAsBoolean());
        } else if ("text_color".equals(fieldName)) {
            instance.textColor = jsonParser.getValueAsString(null);
        } else if ("unit_price_label".equals(fieldName)) {
            instance.setUnitPriceLabel(jsonParser.getValueAsString(null));
        } else if ("unit_price_precision".equals(fieldName)) {
            // unit_price_precision feeds isUnitPricePrecisionLow; a missing or null value leaves
            // or sets 0, which counts as low.
            instance.unitPricePrecision = jsonParser.getValueAsInt();
        } else {
            // Handles "id" and any key this class does not declare.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }

    }

    @Override
    public void serialize(vallarel.sdk.model.Category object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Numeric and boolean keys are always emitted, even when they hold the defaults.
        jsonGenerator.writeNumberField("active_skus_count", object.activeSkusCount);
        // Output goes through getters where they exist and direct field reads otherwise; both
        // return the stored field unchanged.
        jsonGenerator.writeBooleanField("adult", object.isAdult());

        if (object.backgroundColor != null) {
            jsonGenerator.writeStringField("background_color", object.backgroundColor);
        }

        jsonGenerator.writeNumberField("children_count", object.getChildrenCount());
        jsonGenerator.writeBooleanField("comparable", object.isComparable());
        jsonGenerator.writeNumberField("family_id", object.getFamilyId());

        if (object.getImageOrientation() != null) {
            jsonGenerator.writeStringField("image_orientation", object.getImageOrientation());
        }

        if (object.getImageUrl() != null) {
            jsonGenerator.writeStringField("image_url", object.getImageUrl());
        }

        jsonGenerator.writeNumberField("level", object.getLevel());

        if (object.getManufacturerTitle() != null) {
            jsonGenerator.writeStringField("manufacturer_title", object.getManufacturerTitle());
        }

        jsonGenerator.writeNumberField("match_count", object.getMatchCount());

        // String keys are emitted only when non-null; empty strings are still written as "".
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }

        if (object.getOnclickBehaviour() != null) {
            jsonGenerator.writeStringField("onclick_behaviour", object.getOnclickBehaviour());
        }

        // parent_id and family_id are written even when they hold the -1 marker.
        jsonGenerator.writeNumberField("parent_id", object.getParentId());

        if (object.getPath() != null) {
            jsonGenerator.writeStringField("path", object.getPath());
        }

        jsonGenerator.writeBooleanField("reviewable", object.isReviewable());
        jsonGenerator.writeBooleanField("show_manufacturers_filter", object.isShowManufacturersFilter());
        jsonGenerator.writeBooleanField("show_shops_filter", object.isShowShopsFilter());
        jsonGenerator.writeBooleanField("show_specifications", object.isShowSpecifications());
        jsonGenerator.writeBooleanField("show_spec_summary", object.isShowSpecSummary());

        if (object.textColor != null) {
            jsonGenerator.writeStringField("text_color", object.textColor);
        }

        if (object.getUnitPriceLabel() != null) {
            jsonGenerator.writeStringField("unit_price_label", object.getUnitPriceLabel());
        }

        // Written as a plain int, so a round trip keeps the exact precision value.
        jsonGenerator.writeNumberField("unit_price_precision", object.unitPricePrecision);

        // Inherited "id" follows the category keys within the same object.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
