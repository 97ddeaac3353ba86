/*
 * Exposes a saved Bundle as navigation arguments, decoding each value through the NavType mapped
 * to its key, so unmapped keys read as null.
 */
package navigation.args

import android.os.Bundle
import androidx.navigation.NavType

internal class BundleArgs(
    private val savedState: Bundle,
    private val typeMap: Map<String, NavType<*>>
) : NavArgs() {

    override fun containsKey(key: String): Boolean =
        savedState.keySet().contains(key)

    override fun readValue(key: String): Any? =
        typeMap[key]?.get(savedState, key)
}
