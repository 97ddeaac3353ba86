package app.listing.sections

import android.content.Context
import android.content.res.Resources
import app.listing.sku.resolveLayoutType
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType

/**
 * Resolves the grid column count from a [ListingSkuCellComponents] definition.
 *
 * The cell components determine which layout is active (Line, GalleryTile or any other), and each
 * layout maps to a column count defined in [R.integer].
 */
class ListingGridConfig(private val context: Context) {

    /**
     * Lazy so that the context's resources are only read on the first column count request.
     */
    private val resources: Resources by lazy { context.resources }

    /** Resolves the appropriate column count for the given cell component configuration. */
    fun columnCount(cellComponents: ListingSkuCellComponents): Int {
        // Layout resolution depends on the context, so the same components may resolve differently
        // across configurations.
        val layoutType = cellComponents.resolveLayoutType(context)

        return when(layoutType) {
            ListingSkuCellLayoutType.Line -> {
                resources.getInteger(R.integer.lines_number_of_columns)
            }
            is ListingSkuCellLayoutType.GalleryTile -> {
                resources.getInteger(R.integer.gallery_tiles_number_of_columns)
            }
            else -> {
                // Any layout that is neither Line nor GalleryTile falls back to the tiles column
                // count.
                resources.getInteger(R.integer.tiles_number_of_columns)
            }
        }
    }
}
