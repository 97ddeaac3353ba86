package gr.vallarel.ui.sku.sizes.addtocart.model

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitProgressiveTitles
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.sizes.SizePickerTopAction
import skusizes.Load

/**
 * A class that contains the following data
 *     Top Actions -- A group of actions
 *     Units-- Sizes and/or Titles
 *
 * @property topActions - Actions to be set for the top end corner
 * @property labels - The labels to be set as first item, is null if no labels exist
 * @property unitSizes - Sizes representation
 *
 */
internal data class Content(
    val topActions: List<SizePickerTopAction>,
    val labels: List<ProgressiveText>?,
    val unitSizes: UnitSizes
) : Load, Parcelable {

    /**
     * Returns a copy with the sizes and labels taken from [unitDisplayItems]; the current sizes are kept
     * when [unitDisplayItems] holds none.
     */
    fun withDisplayItems(unitDisplayItems: List<UnitDisplayItem>): Content {
        // Labels always come from the new items, so items without titles clear the labels to null.
        // Sizes fall back to the current ones, so Content always keeps its unitSizes.
        return copy(
            unitSizes = unitDisplayItems.filterIsInstance<UnitSizes>().firstOrNull() ?: unitSizes,
            labels = unitDisplayItems.filterIsInstance<UnitProgressiveTitles>().firstOrNull()?.values
        )
    }

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents() = 0

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The layout is the action count and actions, then a 0 or 1 flag for labels, an optional
        // label count and labels, then the sizes. The creator must mirror this exactly.
        dest.writeInt(topActions.size)
        topActions.forEach { size ->
            dest.writeParcelable(size, flags)
        }
        when (labels) {
            // The flag tells a null label list apart from an empty one, so null survives the round
            // trip.
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // Two labels write 1, 2, then the two labels.
                dest.writeInt(labels.size)
                labels.forEach { headerTitle ->
                    dest.writeParcelable(headerTitle, flags)
                }
            }
        }

        // The sizes are written inline, with no class name, so the reader must use
        // UnitSizes.CREATOR directly.
        unitSizes.writeToParcel(dest, flags)
    }

    companion object {

        /**
         * @see [Parcelable.CREATOR]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = ContentCreator()

        /**
         * Creates the content from [unitDisplayItems], which must hold sizes.
         */
        fun create(unitDisplayItems: List<UnitDisplayItem>, topActions: List<SizePickerTopAction>?): Content {
            // At least one UnitSizes item is required; without one this throws
            // IllegalStateException. Only the first such item is used.
            val unitSizes = unitDisplayItems.filterIsInstance<UnitSizes>().firstOrNull()
                ?: error("Sizes Cannot be empty")

            // An empty list of titles is turned into null, so a non-null labels list built here
            // always holds at least one entry.
            val labels = unitDisplayItems.filterIsInstance<UnitProgressiveTitles>()
                .firstOrNull()
                ?.values
                ?.takeIf { !it.isNullOrEmpty() }
            return Content(
                labels = labels,
                topActions = topActions ?: emptyList(),
                unitSizes = unitSizes

            )
        }
    }

    class ContentCreator : Parcelable.Creator<Content> {
        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Content {
            val sizesListSize = parcel.readInt()
            // The cast assumes that no action was written as null.
            val sizes = MutableList(sizesListSize) {
                parcel.readParcelable<SizePickerTopAction>(
                    Content::class.java.classLoader
                )
            } as List<SizePickerTopAction>

            // Any value other than 0 means labels are present, matching the 1 that the writer
            // writes.
            val isCustomHeaderTitlesPresent = parcel.readInt() != 0
            val titles = when {
                !isCustomHeaderTitlesPresent -> null
                else -> {
                    val titlesListSize = parcel.readInt()
                    MutableList(titlesListSize) {
                        parcel.readParcelable<ProgressiveText>(
                            Content::class.java.classLoader
                        )
                    } as List<ProgressiveText>
                }
            }

            // This is read last and inline, in step with unitSizes.writeToParcel.
            val unitSizes = UnitSizes.CREATOR.createFromParcel(parcel)
            return Content(
                topActions = sizes,
                labels = titles,
                unitSizes = unitSizes
            )
        }

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }
}
