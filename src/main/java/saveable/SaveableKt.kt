package saveable

import androidx.compose.runtime.j3_2
import androidx.compose.runtime.n0_2
import collections.w0_2

internal val LocalSaveableStateRegistry: j3_2<SaveableStateRegistry?> = n0_2.j { null }

internal fun createRegistry(
    restoredValues: Map<String, List<Any?>>?,
    canBeSaved: (Any) -> Boolean
): SaveableStateRegistry = SaveableStateRegistryImpl(restoredValues, canBeSaved)

/**
 * An empty sequence counts as blank; otherwise the first character failing lf0.a_2.c makes it
 * non-blank.
 */
internal fun CharSequence.isBlank(): Boolean {
    val length2 = length
    if (length2 != 0) {
        for (i in 0..<length2) {
            if (!lf0.a_2.c(this[i])) {
                return false
            }
        }
    }
    return true
}

internal fun <K, V> Map<K, V>.copyMap(): w0_2<K, V> {
    val collections = w0_2<K, V>(size)
    collections.s(this)
    return collections
}
