/*
 * Holds the card layout settings from the REST response and turns them into a
 * ListingSkuCellComponents through buildComponents. The narrow and wide style strings each pick a
 * layout type for their screen width. elements.variations picks a variation component, and each
 * show flag can add one component. The object is also Parcelable: writeToParcel and CREATOR must
 * write and read styles and then elements in the same order, each preceded by a 0/1 presence flag.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Locale
import listingcell.CellComponent
import listingcell.ScreenType as LayoutScreen
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType

@JsonObject
class RestSkuCardLayout(
        @JsonField(name = ["styles"])
        var styles: RestSkuCardLayoutStyles? = null,

        @JsonField(name = ["elements"])
        var elements: RestSkuCardLayoutElements? = null
) : RootObject() {

    /**
     * Matches variations exactly, with no case folding. "pills" adds COLOR_VARIATIONS and "images"
     * adds THUMBNAIL_VARIATIONS. Any other value, a null elements or a null variations adds
     * nothing.
     */
    private fun addLayoutVariations(listingSkuCellComponents: ListingSkuCellComponents) {
        val maybeComponentVariation = when (elements?.variations) {
            "pills" -> CellComponent.COLOR_VARIATIONS
            "images" -> CellComponent.THUMBNAIL_VARIATIONS
            else -> null
        }
        maybeComponentVariation?.let { listingSkuCellComponents.addComponent(it) }
    }

    // Only an explicit true from the API enables the component.
    private fun addIfEnabled(listingSkuCellComponents: ListingSkuCellComponents, restValue: Boolean?, component: CellComponent) {
        if (restValue != null && restValue) {
            listingSkuCellComponents.addComponent(component)
        }
    }

    /**
     * Lowercases the narrow_screen value with Locale.ROOT, so "Gallery_Tile" and "gallery_tile"
     * both match. A null or unknown value sets no narrow layout type. For gallery_tile the ratio
     * comes from elements.galleryRatio, falling back to 0.75 when elements or the ratio is null.
     */
    private fun addNarrowLayout(listingSkuCellComponents: ListingSkuCellComponents) {
        when (styles?.narrowScreen?.lowercase(Locale.ROOT)) {
            "books" -> listingSkuCellComponents.setLayoutType(LayoutScreen.NARROW, ListingSkuCellLayoutType.BookCover)
            "gallery_tile" -> listingSkuCellComponents.setLayoutType(LayoutScreen.NARROW, ListingSkuCellLayoutType.GalleryTile(elements?.galleryRatio
                    ?: 0.75F))
            "line" -> listingSkuCellComponents.setLayoutType(LayoutScreen.NARROW, ListingSkuCellLayoutType.Line)
            "mixed" -> listingSkuCellComponents.setLayoutType(LayoutScreen.NARROW, ListingSkuCellLayoutType.Mixed)
            "tile" -> listingSkuCellComponents.setLayoutType(LayoutScreen.NARROW, ListingSkuCellLayoutType.Tile)
        }
    }

    /**
     * Uses the same mapping as addNarrowLayout, but reads wide_screen and applies it to
     * LayoutScreen.WIDE. Narrow and wide are decided independently, so one can be set while the
     * other stays unset.
     */
    private fun addWideLayout(listingSkuCellComponents: ListingSkuCellComponents) {
        when (styles?.wideScreen?.lowercase(Locale.ROOT)) {
            "books" -> listingSkuCellComponents.setLayoutType(LayoutScreen.WIDE, ListingSkuCellLayoutType.BookCover)
            "gallery_tile" -> listingSkuCellComponents.setLayoutType(LayoutScreen.WIDE, ListingSkuCellLayoutType.GalleryTile(elements?.galleryRatio
                    ?: 0.75F))
            "line" -> listingSkuCellComponents.setLayoutType(LayoutScreen.WIDE, ListingSkuCellLayoutType.Line)
            "mixed" -> listingSkuCellComponents.setLayoutType(LayoutScreen.WIDE, ListingSkuCellLayoutType.Mixed)
            "tile" -> listingSkuCellComponents.setLayoutType(LayoutScreen.WIDE, ListingSkuCellLayoutType.Tile)
        }
    }

    /**
     * Builds a fresh components object on every call: layout types first, then the variation
     * component, then one component for each show flag that is exactly true. For example,
     * showBadge = true with showAddToCart = null adds BADGE but not ADD_TO_CART. A null elements
     * adds no components at all, leaving only what the style strings set, with gallery_tile still
     * getting the 0.75 ratio.
     */
    fun buildComponents(): ListingSkuCellComponents = ListingSkuCellComponents().also {

        addNarrowLayout(it)
        addWideLayout(it)
        addLayoutVariations(it)
        addIfEnabled(it, elements?.showBadge, CellComponent.BADGE)
        addIfEnabled(it, elements?.showFavoriteControl, CellComponent.FAVORITE)
        addIfEnabled(it, elements?.showComparisonControl, CellComponent.COMPARISON)
        addIfEnabled(it, elements?.showVariationsIndicator, CellComponent.VARIATIONS_INDICATOR)
        addIfEnabled(it, elements?.showCategoryName, CellComponent.CATEGORY_NAME)
        addIfEnabled(it, elements?.showSpecSummary, CellComponent.SPECIFICATIONS)
        addIfEnabled(it, elements?.showReviewMetrics, CellComponent.RATINGS)
        addIfEnabled(it, elements?.showBasePrice, CellComponent.BASE_PRICE)
        addIfEnabled(it, elements?.showPriceWithoutVat, CellComponent.PRICE_WITHOUT_VAT)
        addIfEnabled(it, elements?.showPricePerUnit, CellComponent.UNIT_PRICE)
        addIfEnabled(it, elements?.showBasePricePerUnit, CellComponent.BASE_UNIT_PRICE)
        addIfEnabled(it, elements?.showShopAvailability, CellComponent.SHOPS)
        addIfEnabled(it, elements?.showAddToCart, CellComponent.ADD_TO_CART)
        addIfEnabled(it, elements?.showVariationsLabel, CellComponent.VARIATIONS_LABEL)
        addIfEnabled(it, elements?.showInstallmentsInfo, CellComponent.INSTALLMENTS_INFO)
        addIfEnabled(it, elements?.showTextSubtitle, CellComponent.TEXT_SUBTITLE)
    }

    /**
     * Writes 0 for a missing nested object, or 1 followed by that object's own parcel data.
     * CREATOR relies on this exact sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles!!.writeToParcel(dest, flags)
        }
        if (elements == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            elements!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestSkuCardLayout> {
            override fun createFromParcel(source: Parcel): RestSkuCardLayout {
                // Kotlin evaluates arguments left to right, so the first readInt and read belong
                // to styles and the second to elements, matching writeToParcel.
                return RestSkuCardLayout(
                        if (source.readInt() == 0) null else RestSkuCardLayoutStyles.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else RestSkuCardLayoutElements.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<RestSkuCardLayout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
