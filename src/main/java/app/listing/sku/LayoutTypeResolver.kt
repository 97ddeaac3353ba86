package app.listing.sku

import android.content.Context
import com.niobiumlabs.android.apps.vallarel.R
import listingcell.ScreenType
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType

/** The cell layout for the width class of the device: wide on tablets, narrow on phones. */
fun ListingSkuCellComponents.resolveLayoutType(context: Context): ListingSkuCellLayoutType =
    getLayoutFor(if (context.resources.getBoolean(R.bool.isTablet)) ScreenType.WIDE else ScreenType.NARROW)

/** The listing cell's layout for the layout type of these components on this device. */
fun ListingSkuCellComponents.layoutResId(context: Context): Int =
    when (resolveLayoutType(context)) {
        ListingSkuCellLayoutType.BookCover -> R.layout.cell_book_listing
        ListingSkuCellLayoutType.Line -> R.layout.cell_content_section_line_listing
        else -> R.layout.cell_content_section_tile_listing
    }
