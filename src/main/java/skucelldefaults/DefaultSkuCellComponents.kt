package skucelldefaults

import listingcell.CellComponent

/** The components a section's SKU cell shows when the section names none. */
object DefaultSkuCellComponents {
    fun defaultComponents(): List<CellComponent> = listOf(
        CellComponent.IMAGE,
        CellComponent.TITLE,
        CellComponent.PRICE,
        CellComponent.BASE_PRICE,
        CellComponent.BADGE,
        CellComponent.RATINGS,
        CellComponent.FAVORITE,
    )
}
