/*
 * Holds a category tiles section, with its list of CategoryTile items and its layout, and
 * serializes it to an Android Parcel. writeToParcel writes the fields in a fixed order and
 * TilesCreator reads them back in the same order, so the two must change together. Tiles are
 * stored as a count followed by each tile's inline data, and the layout is stored as its constant
 * name.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.RawValue
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.impressions.CampaignTracking

/**
 * Represents a content section for category tiles
 * @property id a unique identifier of the section
 * @property title title of the section
 * @property action an action if the user clicks the section
 * @property items tiles of the section
 * @property layout describes the layout of the section
 * @property campaignTracking campaign tracking data of the section
 */
class ContentSectionCategoryTiles(
    override val id: String,
    override val title: ProgressiveText?,
    override val items: List<CategoryTile>,
    val layout: ContentSectionLayout,
    val action: @RawValue Action?,
    val campaignTracking: @RawValue CampaignTracking?
) : ContentSectionWithTitle, ContentSectionWithItems {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(title, flags)
        // The count goes first so the reader knows how many inline tiles to consume, and an empty
        // list writes just 0.
        writeInt(items.size)
        items.map {
            it.writeToParcel(this, flags)
        }
        // Stored by name, so reading it back depends on a constant still existing under that name.
        writeString(layout.name)
        writeParcelable(action, flags)
        writeParcelable(campaignTracking, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionCategoryTiles> = TilesCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionCategoryTiles) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (items != other.items) return false
        if (layout != other.layout) return false
        if (action != other.action) return false
        if (campaignTracking != other.campaignTracking) return false

        return true
    }

    /**
     * items contributes the list's own hash, so two sections with equal tiles in the same order
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + layout.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionCategoryTiles(id=$id, title=$title, items=$items, layout=$layout, " +
            "action=$action, campaignTracking=$campaignTracking)"
    }

    class TilesCreator : Parcelable.Creator<ContentSectionCategoryTiles> {
        /**
         * The !! on id and on the layout name throws NullPointerException if those slots hold
         * null, while title, action and campaignTracking may come back null.
         * ContentSectionLayout.valueOf throws IllegalArgumentException if the stored name matches
         * no constant.
         */
        override fun createFromParcel(parcel: Parcel) = ContentSectionCategoryTiles(
            id = parcel.readString()!!,
            title = parcel.readParcelable(ContentSectionCategoryTiles::class.java.classLoader),
            items = buildList {
                // repeat runs readInt() times, so a count of 3 reads three tiles in order and 0
                // yields an empty list.
                repeat(parcel.readInt()) {
                    add(
                        CategoryTile.CREATOR.createFromParcel(parcel)
                    )
                }
            },
            layout = ContentSectionLayout.valueOf(parcel.readString()!!),
            action = parcel.readParcelable(ContentSectionCategoryTiles::class.java.classLoader),
            campaignTracking = parcel.readParcelable(ContentSectionCategoryTiles::class.java.classLoader)
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ContentSectionCategoryTiles?> = arrayOfNulls(size)
    }
}
