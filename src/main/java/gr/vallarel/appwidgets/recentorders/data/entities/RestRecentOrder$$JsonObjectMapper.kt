/*
 * Maps RestRecentOrder to and from JSON for LoganSquare, with no parent mapper. parse checks for
 * an object, then passes each field name and its value to parseField. parseField matches the name
 * against ten fixed keys and sets the matching property; names that match none of them change
 * nothing. serialize writes the same ten keys, each one only when its property is non-null. A
 * round trip therefore drops null fields instead of writing JSON nulls.
 */
package gr.vallarel.appwidgets.recentorders.data.entities

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestRecentOrder$$JsonObjectMapper` : JsonMapper<RestRecentOrder>() {
    /**
     * A fresh instance is created up front and is discarded if the input turns out not to be an
     * object.
     */
    override fun parse(jsonParser: JsonParser): RestRecentOrder? {
        val restRecentOrder = RestRecentOrder()
        if (jsonParser.p() == null) {
            jsonParser.Y()
        }
        // When p() is not START_OBJECT, Z() is called and null is returned, so any non-object
        // value, JSON null included, produces no RestRecentOrder.
        if (jsonParser.p() != JsonToken.START_OBJECT) {
            jsonParser.Z()
            return null
        }
        // Keys may arrive in any order. A key seen twice overwrites the earlier value, because
        // parseField only assigns.
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.o()
            jsonParser.Y()
            parseField(restRecentOrder, fieldName, jsonParser)
            jsonParser.Z()
        }
        return restRecentOrder
    }

    override fun parseField(
        restRecentOrder: RestRecentOrder,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        // The four integer keys share one pattern: a VALUE_NULL token stores null, and anything
        // else is read with K() and boxed with Integer.valueOf. A missing key and an explicit null
        // therefore both leave the property null.
        if ("completed_steps" == fieldName) {
            restRecentOrder.completedSteps =
                if (jsonParser.p() != JsonToken.VALUE_NULL) java.lang.Integer.valueOf(
                    jsonParser.K()
                ) else null
        } else if ("expected_delivery_on_label" == fieldName) {
            // The six string keys all go through S(null) and have no VALUE_NULL check here, unlike
            // the integer keys.
            restRecentOrder.expectedDeliveryOnLabel =
                jsonParser.S(null)
        } else if ("first_item_name" == fieldName) {
            restRecentOrder.firstItemName =
                jsonParser.S(null)
        } else if ("id" == fieldName) {
            restRecentOrder.id =
                if (jsonParser.p() != JsonToken.VALUE_NULL) java.lang.Integer.valueOf(
                    jsonParser.K()
                ) else null
        } else if ("image_url" == fieldName) {
            restRecentOrder.imageUrl =
                jsonParser.S(null)
        } else if ("more_items_count" == fieldName) {
            restRecentOrder.moreItemsCount =
                if (jsonParser.p() != JsonToken.VALUE_NULL) java.lang.Integer.valueOf(
                    jsonParser.K()
                ) else null
        } else if ("paid_at" == fieldName) {
            restRecentOrder.paidAt =
                jsonParser.S(null)
        } else if ("state" == fieldName) {
            restRecentOrder.state =
                jsonParser.S(null)
        } else if ("total_steps" == fieldName) {
            restRecentOrder.totalSteps =
                if (jsonParser.p() != JsonToken.VALUE_NULL) java.lang.Integer.valueOf(jsonParser.K())
                else null
        } else if ("url" == fieldName) {
            restRecentOrder.url =
                jsonParser.S(null)
        }
    }

    override fun serialize(
        restRecentOrder: RestRecentOrder,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.u()
        }
        // Output keys follow a fixed alphabetical order, whatever the property order in
        // RestRecentOrder or the order of the input.
        val completedSteps = restRecentOrder.completedSteps
        if (completedSteps != null) {
            jsonGenerator.r("completed_steps", completedSteps)
        }
        val expectedDeliveryOnLabel =
            restRecentOrder.expectedDeliveryOnLabel
        if (expectedDeliveryOnLabel != null) {
            jsonGenerator.x(
                "expected_delivery_on_label",
                expectedDeliveryOnLabel
            )
        }
        val firstItemName = restRecentOrder.firstItemName
        if (firstItemName != null) {
            jsonGenerator.x("first_item_name", firstItemName)
        }
        val id = restRecentOrder.id
        if (id != null) {
            jsonGenerator.r("id", id)
        }
        val imageUrl = restRecentOrder.imageUrl
        if (imageUrl != null) {
            jsonGenerator.x("image_url", imageUrl)
        }
        val moreItemsCount =
            restRecentOrder.moreItemsCount
        if (moreItemsCount != null) {
            jsonGenerator.r("more_items_count", moreItemsCount)
        }
        val paidAt = restRecentOrder.paidAt
        if (paidAt != null) {
            jsonGenerator.x("paid_at", paidAt)
        }
        val state = restRecentOrder.state
        if (state != null) {
            jsonGenerator.x("state", state)
        }
        val totalSteps = restRecentOrder.totalSteps
        if (totalSteps != null) {
            jsonGenerator.r("total_steps", totalSteps)
        }
        val url = restRecentOrder.url
        if (url != null) {
            jsonGenerator.x("url", url)
        }
        // The calls around the fields run only when writeStartAndEnd is true. With false, the
        // caller supplies the enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
