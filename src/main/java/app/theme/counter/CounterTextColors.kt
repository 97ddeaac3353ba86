/*
 * Holds one text colour for each counter role, with the same layout as CounterBackgroundColors,
 * except that the fourth field is addToCart and is read as Marketplace.
 */
package app.theme.counter

import androidx.compose.ui.graphics.Color

data class CounterTextColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val addToCart: Color,
    val plus : Color,
    val skoop: Color,
    val accent: Color,
    val danger: Color,
) {
    // Capitalised names the counter badges read; the marketplace badge uses the fourth slot, addToCart.
    @get:JvmName("getPrimaryRole") val Primary get() = primary
    /**
     * A Role suffix is needed on every capitalised getter's JVM name, because otherwise each would
     * compile to the same getter name as its lowercase property.
     */
    @get:JvmName("getSecondaryRole") val Secondary get() = secondary
    @get:JvmName("getTertiaryRole") val Tertiary get() = tertiary
    @get:JvmName("getMarketplaceRole") val Marketplace get() = addToCart
    @get:JvmName("getPlusRole") val Plus get() = plus
    @get:JvmName("getSkoopRole") val Skoop get() = skoop
    @get:JvmName("getAccentRole") val Accent get() = accent
    @get:JvmName("getDangerRole") val Danger get() = danger
}
