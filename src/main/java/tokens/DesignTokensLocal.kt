/*
 * Supplies DesignTokens to compositions, creating a default instance when no provider exists.
 */
package tokens

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val localTokens: ProvidableCompositionLocal<DesignTokens> = staticCompositionLocalOf {
    createTokens()
}

private fun createTokens(): DesignTokens = DesignTokens()
