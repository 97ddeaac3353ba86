/*
 * Describes how one listing SKU cell is laid out for each screen type and which cell parts it
 * shows, and carries that across a Parcel. A new instance starts from the init block's defaults:
 * Tile for NARROW and WIDE, plus four components. Callers change these through setLayoutType and
 * addComponent. writeComponents and readComponents must keep the same order: a count and
 * screen/layout pairs for the map, then a count and component ordinals for the list.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import listingcell.CellComponent
import listingcell.ScreenType
import vallarel.sdk.domain.entities.RootObject

// Holds the layout type for each screen type and the components shown in a listing SKU cell
class ListingSkuCellComponents : RootObject {

    /**
     * Holds one layout per screen type, so setting a key again replaces its layout.
     */
    private val layoutByScreen: MutableMap<ScreenType, ListingSkuCellLayoutType> = mutableMapOf()
    /**
     * A list, not a set, so addComponent keeps insertion order and allows duplicates, and equals
     * depends on that order.
     */
    private val components: MutableList<CellComponent> = mutableListOf()

    fun hasComponent(component: CellComponent): Boolean = components.contains(component)

    fun setLayoutType(screenType: ScreenType, layoutType: ListingSkuCellLayoutType) {
        layoutByScreen[screenType] = layoutType
    }

    /**
     * Any screen type without an entry in the map falls back to Tile.
     */
    fun getLayoutFor(type: ScreenType): ListingSkuCellLayoutType {
        return layoutByScreen[type] ?: ListingSkuCellLayoutType.Tile
    }

    fun addComponent(component: CellComponent) {
        components.add(component)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingSkuCellComponents) return false
        if (layoutByScreen != other.layoutByScreen) return false
        if (components != other.components) return false
        return true
    }

    /**
     * Combines both collections the same way equals compares them, so equal instances get the same
     * hash.
     */
    override fun hashCode(): Int = layoutByScreen.hashCode() * 31 + components.hashCode()

    companion object ComponentsParcelHelper {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingSkuCellComponents> = ComponentsCreator()

        fun writeComponents(
            components: ListingSkuCellComponents,
            parcel: Parcel,
            flags: Int
        ) {
            parcel.apply {
                // The count goes first so readComponents knows how many screen/layout pairs to
                // read before the component list starts.
                writeInt(components.layoutByScreen.size)
                components.layoutByScreen.keys.forEach {
                    // Can never be null as it is part of .keys
                    val layoutType = components.layoutByScreen[it]!!
                    // Enum constants are written by ordinal, so reading them back relies on
                    // ScreenType and CellComponent keeping the same constant order. An ordinal
                    // past the end of values() throws when read.
                    writeInt(it.ordinal)
                    writeParcelable(layoutType, 0)
                }

                writeInt(components.components.size)
                components.components.forEach {
                    writeInt(it.ordinal)
                }
            }
        }

        fun readComponents(parcel: Parcel): ListingSkuCellComponents {
            // Starts from the init defaults; setLayoutType overwrites those keys, and the default
            // components are cleared so only the parcelled ones remain.
            val components = ListingSkuCellComponents()
            components.components.clear()
            repeat(parcel.readInt()) {
                val screen = ScreenType.values()[parcel.readInt()]

                // The class loader lets readParcelable find the concrete layout subclass recorded
                // by writeParcelable, such as GalleryTile.
                val classLoader = ListingSkuCellLayoutType::class.java.classLoader
                val layout = parcel.readParcelable<ListingSkuCellLayoutType>(classLoader)

                components.setLayoutType(screen, layout!!)
            }

            repeat(parcel.readInt()) {
                val component = CellComponent.values()[parcel.readInt()]
                components.addComponent(component)
            }
            return components
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = writeComponents(this, dest, flags)

    class ComponentsCreator : Parcelable.Creator<ListingSkuCellComponents> {
        override fun newArray(size: Int): Array<ListingSkuCellComponents?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): ListingSkuCellComponents {
            return readComponents(parcel)
        }
    }

    /**
     * Runs after the property initialisers above, so both collections already exist here. Every
     * new instance starts with these entries, including the one readComponents builds.
     */
    init {
        layoutByScreen[ScreenType.NARROW] = ListingSkuCellLayoutType.Tile
        layoutByScreen[ScreenType.WIDE] = ListingSkuCellLayoutType.Tile

        with(components) {
            addAll(
                arrayOf(
                    CellComponent.IMAGE,
                    CellComponent.TITLE,
                    CellComponent.PRICE,
                    CellComponent.FUTURE_UNAVAILABLE
                )
            )
        }
    }
}
