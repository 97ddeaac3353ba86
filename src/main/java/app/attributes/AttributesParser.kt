package app.attributes

import core.Properties as EventProperties
import org.json.JSONObject
import app.partner.GeoLocation
import app.inapp2.GifLoader

/*
* Class with methods related to parsing the attributes that will be tracked by the sdk
*/

class AttributesParser {

    private fun parseDateAttributes(dateAttrJson: String?, properties: EventProperties) {
        // Null, blank or invalid JSON leaves properties untouched rather than failing.
        if (!dateAttrJson.isNullOrBlank() && GifLoader.isValidJson(dateAttrJson)) {
            val date = JSONObject(dateAttrJson)
            val iterator = date.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (!key.isNullOrBlank()) {
                    // getString turns non-string values into text; the value is stored as given
                    // and is not parsed or checked as a date.
                    val iso8601String = date.getString(key)
                    properties.putString(key, iso8601String)
                }
            }
        }
    }

    private fun parseGeneralAttributes(generalAttrJson: String?, properties: EventProperties) {
        if (!generalAttrJson.isNullOrBlank() && GifLoader.isValidJson(generalAttrJson)) {
            val generalAttributes = JSONObject(generalAttrJson)
            val iterator = generalAttributes.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (!key.isNullOrBlank()) {
                    // Values keep their JSON types, e.g. 3 stays a number and true stays a
                    // boolean.
                    properties.putValue(key, generalAttributes.get(key))
                }

            }

        }
    }

    private fun parseLocationAttributes(locationAttrJson: String?, properties: EventProperties) {
        if (!locationAttrJson.isNullOrBlank() && GifLoader.isValidJson(locationAttrJson)) {
            val locationAttributes = JSONObject(locationAttrJson)
            val iterator = locationAttributes.keys()

            while (iterator.hasNext()) {
                val key = iterator.next()
                // The cast runs before the blank-key check, so a value that is not a JSON object,
                // under any key, throws and aborts the whole buildProperties call.
                val latAndLong = locationAttributes.get(key) as JSONObject
                if (!key.isNullOrBlank()) {
                    properties.putValue(
                        key,
                        GeoLocation(
                            latAndLong.getDouble("latitude"),
                            latAndLong.getDouble("longitude")
                        )
                    )
                }
            }
        }
    }

    /**
     * A function to build all event properties ready for tracking
     * @param generalAttrJson JSON string containing general attributes
     * @param locationAttrJson JSON string containing location attributes
     * @param dateAttrJson JSON string containing date attributes
     * @return The final event properties ready for tracking
     * @see [parseGeneralAttributes]
     * @see [parseLocationAttributes]
     * @see [parseDateAttributes]
     */
    fun buildProperties(
        generalAttrJson: String?,
        locationAttrJson: String?,
        dateAttrJson: String?,
        nonInteractive: Boolean
    ): EventProperties {

        val attributes = EventProperties()

        // All three parsers write into the same object in this order, so for a key repeated across
        // the strings the later parser writes last.
        parseGeneralAttributes(generalAttrJson, attributes)
        parseLocationAttributes(locationAttrJson, attributes)
        parseDateAttributes(dateAttrJson, attributes)

        // Applied after all attributes are added and independent of them.
        if (nonInteractive) attributes.markNonInteractive()

        return attributes

    }
}
