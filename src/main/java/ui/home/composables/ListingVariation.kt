/*
 * Models how a listing variation is shown: either an appearance given by a hex color or an image
 * URL, or a thumbnail image URL.
 */
package ui.home.composables

import kotlin.jvm.JvmInline

internal sealed interface ListingVariation {
    sealed interface Appearance : ListingVariation {
        @JvmInline
        value class HexColor(val hexCode: String) : Appearance

        @JvmInline
        value class UrlImage(val imageUrl: String) : Appearance
    }

    @JvmInline
    value class Thumbnail(val imageUrl: String) : ListingVariation
}
