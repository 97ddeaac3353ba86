/*
 * Converts between JSON and RestCartPackageProgressBarInfo with a streaming Jackson parser and
 * generator. parse walks the keys of one object and hands each value to parseField, which fills
 * the matching property and passes checkpoint, delivery explainer and color values to the nested
 * mappers held in the companion. serialize writes the properties back in a fixed order and leaves
 * out any that are null. Every instance of this mapper shares the nested mappers.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor

internal class `RestCartPackageProgressBarInfo$$JsonObjectMapper` : JsonMapper<RestCartPackageProgressBarInfo>() {

    /**
     * The nested mappers are fetched from LoganSquare once, when the companion initializes, and
     * every later parse or serialize call reuses them.
     */
    companion object {
        private val typeConverterRestColor = LoganSquare.mapperFor(RestColor::class.java)
        private val typeConverterRestCartPackageProgressBarCheckpoint =
            LoganSquare.mapperFor(RestCartPackageProgressBarCheckpoint::class.java)

        private val typeConverterRestCartPackageProgressBarDeliveryExplainer =
            LoganSquare.mapperFor(RestCartPackageProgressBarDeliveryExplainer::class.java)
    }

    override fun parse(jp: JsonParser): RestCartPackageProgressBarInfo? {
        var instance: RestCartPackageProgressBarInfo? = RestCartPackageProgressBarInfo()
        // A fresh parser has no current token yet, so it is advanced once. A parser passed in
        // mid-stream already sits on the value and stays where it is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any value other than an object, such as JSON null or an array, is skipped as a whole and
        // yields null instead of an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // skipChildren steps over an object or array value that parseField did not read, such
            // as one under an unknown key, so the next nextToken lands on the following key. For
            // scalar values it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestCartPackageProgressBarInfo?,
        fieldName: String,
        jp: JsonParser,
    ) {
        if ("checkpoints" == fieldName) {
            // A value that is not an array, JSON null included, sets the list to null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestCartPackageProgressBarCheckpoint> =
                    ArrayList<RestCartPackageProgressBarCheckpoint>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item1 = typeConverterRestCartPackageProgressBarCheckpoint.parse(jp)
                    // Null checkpoints are dropped, so [a, null, b] becomes a two-element list.
                    // The explainer list below keeps its null entries.
                    if (item1 != null) {
                        collection1.add(item1)
                    }
                }
                instance?.checkpoints = collection1
            } else {
                instance?.checkpoints = null
            }
        } else if ("delivery_options_explainer" == fieldName) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection2: MutableList<RestCartPackageProgressBarDeliveryExplainer?> =
                    ArrayList<RestCartPackageProgressBarDeliveryExplainer?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item2 = typeConverterRestCartPackageProgressBarDeliveryExplainer.parse(jp)
                    collection2.add(item2)
                }
                instance?.deliveryOptionsExplainer = collection2
            } else {
                instance?.deliveryOptionsExplainer = null
            }
        } else if ("fulfilled" == fieldName) {
            // An explicit null stays null. Other tokens go through Jackson's boolean coercion, so
            // a value that cannot be read as a boolean becomes false rather than null.
            instance?.fulfilled = if ((jp.getCurrentToken() != JsonToken.VALUE_NULL)) jp.getValueAsBoolean() else null
        } else if ("progress" == fieldName) {
            // In the same way, a progress value that cannot be read as an int becomes 0, not null.
            instance?.progress = if ((jp.getCurrentToken() != JsonToken.VALUE_NULL)) jp.getValueAsInt() else null
        } else if ("progressbar_background_color" == fieldName) {
            instance?.progressBarBackgroundColor = typeConverterRestColor.parse(jp)
        } else if ("progressbar_foreground_color" == fieldName) {
            instance?.progressBarForegroundColor = typeConverterRestColor.parse(jp)
        }
    }

    override fun serialize(
        instance: RestCartPackageProgressBarInfo,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // With writeStartAndEnd false, the fields are written into an object that the caller has
        // already opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null properties are omitted rather than written as JSON null, so parsing the output
        // leaves them null again.
        if (instance.checkpoints != null) {
            jgen.writeFieldName("checkpoints")
            jgen.writeStartArray()
            for (checkpoint1 in instance.checkpoints!!) {
                if (checkpoint1 != null) {
                    typeConverterRestCartPackageProgressBarCheckpoint.serialize(
                        checkpoint1,
                        jgen,
                        true,
                    )
                }
            }
            jgen.writeEndArray()
        }
        if (instance.deliveryOptionsExplainer != null) {
            jgen.writeFieldName("delivery_options_explainer")
            jgen.writeStartArray()
            for (dLeiveryExplainer in instance.deliveryOptionsExplainer!!) {
                // Null elements are skipped, so an explainer list parsed as [a, null] is written
                // back as [a].
                if (dLeiveryExplainer != null) {
                    typeConverterRestCartPackageProgressBarDeliveryExplainer.serialize(
                        dLeiveryExplainer,
                        jgen,
                        true,
                    )
                }
            }
            jgen.writeEndArray()
        }
        if (instance.fulfilled != null) {
            jgen.writeBooleanField(
                "fulfilled",
                instance.fulfilled!!,
            )
        }
        if (instance.progress != null) {
            jgen.writeNumberField(
                "progress",
                instance.progress!!,
            )
        }
        if (instance.progressBarBackgroundColor != null) {
            jgen.writeFieldName("progressbar_background_color")
            typeConverterRestColor.serialize(instance.progressBarBackgroundColor, jgen, true)
        }
        if (instance.progressBarForegroundColor != null) {
            jgen.writeFieldName("progressbar_foreground_color")
            typeConverterRestColor.serialize(instance.progressBarForegroundColor, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
