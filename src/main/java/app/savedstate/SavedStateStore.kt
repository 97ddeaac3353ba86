/*
 * Keeps string-keyed values for saved state, where a key may also have a live StateFlow whose
 * current value wins on reads. Calling set updates the plain map and pushes the value into any
 * flow for that key. When the registry saves, savedStateProvider turns the whole store into a
 * Bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.write
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateStore internal constructor(initialState: Map<String, Any?> = emptyMap()) {
    internal val values: MutableMap<String, Any?> = initialState.toMutableMap()
    private val savedStateProviders = mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()
    private val observers = mutableMapOf<String, MutableStateFlow<Any?>>()

    val savedStateProvider: SavedStateRegistry.SavedStateProvider = SavedStateRegistry.SavedStateProvider { saveState() }

    internal val liveValues: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()

    operator fun <T> get(key: String): T? {
        return try {
            // A null live value falls through to the plain map, because ?: treats it like a
            // missing key.
            return liveValues[key]?.value?.let { it as T? } ?: values[key] as T?
        } catch (cause: ClassCastException) {
            // given key is remove if it exists in order to ensure that no further invalid access to it will happen
            remove<Any?>(key)
            null
        }
    }

    fun <T> remove(key: String): T? {
        observers.remove(key)
        liveValues.remove(key)
        return values.remove(key) as T?
    }

    operator fun <T> set(key: String, value: T) {
        values += key to value
        observers[key]?.value = value
        liveValues[key]?.value = value
    }

    private fun saveState(): Bundle {
        // Live values are copied into the plain map first, so the Bundle holds their latest
        // values; both loops iterate toMap() copies rather than the maps themselves.
        for (liveValue in liveValues.toMap()) {
            this[liveValue.key] = liveValue.value.value
        }

        for (provider in savedStateProviders.toMap()) {
            this[provider.key] = provider.value.saveState()
        }

        // bundleOf throws IllegalArgumentException for any value whose type a Bundle cannot hold.
        return bundleOf(*values.map { it.key to it.value }.toTypedArray())
            .also { savedState ->
                savedState.write { }
            }
    }
}
