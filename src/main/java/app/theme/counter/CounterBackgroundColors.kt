/*
 * Holds one background colour for each of eight counter roles. Each role is also exposed under a
 * capitalised property, whose JVM getter is renamed with a Role suffix so it does not clash with
 * the lowercase property's generated getter.
 */
package app.theme.counter

import androidx.compose.ui.graphics.Color

data class CounterBackgroundColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val marketplace: Color,
    val plus: Color,
    val skoop: Color,
    val accent: Color,
    val danger: Color,
) {
    // Capitalised names the counter badges read.
    @get:JvmName("getPrimaryRole") val Primary get() = primary
    /**
     * Each capitalised getter returns the lowercase field of the same role, so both spellings
     * always give the same colour.
     */
    @get:JvmName("getSecondaryRole") val Secondary get() = secondary
    @get:JvmName("getTertiaryRole") val Tertiary get() = tertiary
    @get:JvmName("getMarketplaceRole") val Marketplace get() = marketplace
    @get:JvmName("getPlusRole") val Plus get() = plus
    @get:JvmName("getSkoopRole") val Skoop get() = skoop
    @get:JvmName("getAccentRole") val Accent get() = accent
    @get:JvmName("getDangerRole") val Danger get() = danger
}
