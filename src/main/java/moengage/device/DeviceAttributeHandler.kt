/*
 * Checks device attributes and saves them to SDK storage, logging the reason for most rejections.
 * storeDeviceAttribute2 only validates and then persists. trackDeviceAttribute2 also checks the
 * copy held in the CrashRepositoryProvider repository and sends an EVENT_ACTION_DEVICE_ATTRIBUTE
 * event. It persists the attribute only after that event has been handed to SdkUtils.trackEvent.
 */
package moengage.device

import android.content.Context
import app.model3.Attribute
import app.model3.AttributeType
import app.model3.DeviceAttribute
import app.model3.Event
import app.model3.SdkInstance
import compliance.AttributeTrackingPolicy
import compliance.CrashRepositoryProvider
import core.StorageHelper
import org.json.JSONObject
import utils.SdkUtils

internal class DeviceAttributeHandler(private val sdkInstance: SdkInstance) {

    private val logTag = "Core_DeviceAttributeHandler"

    fun storeDeviceAttribute2(context: Context, attributeName: String, attributeValue: Any) {
        sdkInstance.logger.log {
            "$logTag storeDeviceAttribute() : $attributeName : $attributeValue"
        }

        // Blankness is tested on the string form, so a value whose toString is empty or only
        // whitespace is rejected too.
        if (attributeName.isBlank() || attributeValue.toString().isBlank()) {
            sdkInstance.logger.log(2) {
                "$logTag storeDeviceAttribute(): attribute name or value is blank"
            }
            return
        }

        if (!SdkUtils.isDataTrackingEnabled(context, sdkInstance)) {
            sdkInstance.logger.log(2) { "$logTag storeDeviceAttribute(): data tracking disabled" }
            return
        }

        // Only String, Int, Long, Double, Float and Boolean values pass; a List value, for
        // example, is dropped here.
        if (isSupportedType(attributeValue).not()) {
            sdkInstance.logger.log(2) {
                "$logTag storeDeviceAttribute(): unsupported data type for value $attributeValue"
            }
            return
        }

        // Storage keeps the value's toString text, so 3.0f is saved as "3.0".
        persistAttribute(context, DeviceAttribute(attributeName, attributeValue.toString()))
    }

    fun trackDeviceAttribute2(context: Context, attribute: Attribute, shouldIgnoreCachedValue: Boolean) {
        try {
            sdkInstance.logger.log {
                "$logTag trackDeviceAttribute() : Attribute: $attribute, shouldIgnore cached value: $shouldIgnoreCachedValue"
            }
            // Returns without logging when tracking is off, the attribute is not of DEVICE type,
            // or its value type is unsupported.
            if (!SdkUtils.isDataTrackingEnabled(
                    context,
                    sdkInstance
                ) || attribute.type != AttributeType.DEVICE || isSupportedType(
                    attribute.value
                ).not()
            ) {
                return
            }
            val deviceAttribute = DeviceAttribute(attribute.name, attribute.value.toString())
            val cachedAttribute = CrashRepositoryProvider.getRepository(context, sdkInstance)
                .getAttribute(deviceAttribute.name)
            // The policy gets the new value, the cached copy and the ignore flag, and a false
            // result stops the send.
            if (AttributeTrackingPolicy().shouldTrack(
                    deviceAttribute,
                    cachedAttribute,
                    shouldIgnoreCachedValue
                ).not()
            ) {
                sdkInstance.logger.log {
                    "$logTag trackDeviceAttribute() : Device attribute already sent once will not be sent again."
                }
                return
            }
            sdkInstance.logger.log {
                "$logTag trackDeviceAttribute() : Device attribute will be sent to server"
            }
            val deviceProperty = JSONObject()
            // The event JSON carries the original typed value, while storage keeps only its string
            // form.
            deviceProperty.put(attribute.name, attribute.value)
            SdkUtils.trackEvent(
                context,
                Event("EVENT_ACTION_DEVICE_ATTRIBUTE", deviceProperty),
                sdkInstance
            )

            // Persisting comes after the event, so a throw from trackEvent leaves the stored
            // attribute unchanged.
            persistAttribute(context, deviceAttribute)
        } catch (t: Throwable) {
            // Any failure, including one from storage or the repository, is logged at level 1 and
            // not rethrown.
            sdkInstance.logger.log(1, t) {
                "$logTag trackDeviceAttribute() : "
            }
        }
    }

    private fun isSupportedType(attributeValue: Any?): Boolean {
        return attributeValue is String || attributeValue is Int || attributeValue is Long ||
            attributeValue is Double || attributeValue is Float || attributeValue is Boolean
    }

    private fun persistAttribute(context: Context, attribute: DeviceAttribute) {
        StorageHelper.getStorage(sdkInstance, context).saveDeviceAttribute(attribute)
    }
}
