/*
 * Collects named attributes of string, string-list or JSON-object type into an AttributeStore and
 * exposes them as a JsonObject that is rebuilt on each read. Each add method wraps its conversion
 * and store call in a try/catch, so any failure is logged instead of being thrown to the caller.
 */
package inapp.model

import app.utils.AttributeStore
import json.anyToElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import sdk.logging.Logger

internal class NortaVanAttributes {

    private val tag: String = "InApp_9.6.1_NortaVanAttributes"

    private val attributeStore = AttributeStore()

    /**
     * Calls build() on every access, so each read reflects all adds made before it.
     */
    val attributes: JsonObject
        get() {
            return this.attributeStore.build()
        }

    private fun stringAttributeMessage(): String {
        return "$tag addAttribute() : "
    }

    private fun objectAttributeMessage(): String {
        return "$tag addAttribute() : "
    }

    private fun iterableAttributeMessage(): String {
        return "$tag addAttribute() : "
    }

    fun addListAttribute(attributeName: String, attributeValue: Iterable<String>) {
        try {
            // Each element goes through anyToElement first, and a throw there skips the store
            // call, so nothing is added for this name.
            val values = JsonArray(attributeValue.map { anyToElement(it) })
            this.attributeStore.putJsonArray(attributeName, values)
        } catch (e: Throwable) {
            Logger.log(
                1,
                message = {
                    this@NortaVanAttributes.iterableAttributeMessage()
                },
            )
        }
    }

    fun addStringAttribute(attributeName: String, attributeValue: String) {
        try {
            this.attributeStore.putString(attributeName, attributeValue)
        } catch (e: Throwable) {
            Logger.log(
                1,
                message = {
                    this@NortaVanAttributes.stringAttributeMessage()
                },
            )
        }
    }


    fun addObjectAttribute(attributeName: String, attributeValue: JsonObject) {
        try {
            this.attributeStore.putJsonObject(attributeName, attributeValue)
        } catch (e: Throwable) {
            Logger.log(
                1,
                message = {
                    this@NortaVanAttributes.objectAttributeMessage()
                },
            )
        }
    }

    /**
     * Goes through the attributes getter, so each call builds a fresh JsonObject before converting
     * it to text.
     */
    override fun toString(): String {
        return this.attributes.toString()
    }
}
