/*
 * Small helpers for saveable state: providing and creating a SaveableStateRegistry, testing text
 * for blankness, and copying a map into a scatter map.
 */
package saveable

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local, so providing a different registry recomposes everything under the provider
 * instead of tracking reads; the default null means no registry is available.
 */
internal val LocalSaveableStateRegistry: ProvidableCompositionLocal<SaveableStateRegistry?> = staticCompositionLocalOf { null }

internal fun createRegistry(
    restoredValues: Map<String, List<Any?>>?,
    canBeSaved: (Any) -> Boolean
): SaveableStateRegistry = SaveableStateRegistry(restoredValues, canBeSaved)

/**
 * An empty sequence counts as blank; otherwise the first character failing isWhitespace makes it
 * non-blank.
 */
internal fun CharSequence.isBlank(): Boolean {
    val length2 = length
    if (length2 != 0) {
        for (i in 0..<length2) {
            if (!this[i].isWhitespace()) {
                return false
            }
        }
    }
    return true
}

internal fun <K, V> Map<K, V>.copyMap(): MutableScatterMap<K, V> {
    // The map is sized to the source's entry count before putAll copies every entry.
    val collections = MutableScatterMap<K, V>(size)
    collections.putAll(this)
    return collections
}
