/*
 * Holds one dashboard entry of the account section and moves it across Android Parcels.
 * writeToParcel writes the constructor fields in a fixed order, and DashboardItemCreator reads
 * them back in that same order, so the two must change together. Each nullable field other than
 * progressiveText is preceded by a 0/1 presence marker and then written with its own
 * writeToParcel. action and progressiveText go through writeParcelable, which records their class
 * so readParcelable can rebuild them. equals and hashCode cover the same ten fields, so equal
 * items always get equal hash codes.
 */
package vallarel.sdk.domain.entities.account

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class DashboardItem(
        override val action: Action,
        val image: ThemedUrlImage?,
        val text: GarneBex?,
        val backgroundColor: ThemedHexColor,
        val label: NonBlankString?,
        val icon: ThemedUrlImage?,
        val isHighlighted: Boolean,
        val subtitle: GarneBex?,
        val itemsPreview: ItemsPreview?,
        val badge: ThemedBadge?,
        val progressiveText: ProgressiveText?
) : ContentSectionItem {

    /**
     * No file descriptors are written, so the content flags stay 0.
     */
    override fun describeContents(): Int = 0

    // progressiveText takes no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardItem) return false

        return this.action == other.action &&
                this.image == other.image &&
                this.text == other.text &&
                this.backgroundColor == other.backgroundColor &&
                this.label == other.label &&
                this.icon == other.icon &&
                this.isHighlighted == other.isHighlighted &&
                this.subtitle == other.subtitle &&
                this.itemsPreview == other.itemsPreview &&
                this.badge == other.badge
    }

    /**
     * Folds the fields that equals compares, multiplying by 31 at each step. A null optional field
     * adds 0, so an item with every optional field null hashes from action, backgroundColor and
     * isHighlighted alone.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + isHighlighted.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (itemsPreview?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(action, flags)
            // The presence marker pattern used for each optional field: 0 tells the reader to skip
            // the value and yield null, and 1 means the value's bytes follow immediately.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(this, flags)
            }
            if (text == null) {
                writeInt(0)
            } else {
                writeInt(1)
                text.writeToParcel(this, flags)
            }
            // backgroundColor is non-null, so it is written with no marker and read back
            // unconditionally.
            backgroundColor.writeToParcel(this, flags)
            if (label == null) {
                writeInt(0)
            } else {
                writeInt(1)
                label.writeToParcel(this, flags)
            }
            if (icon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                icon.writeToParcel(this, flags)
            }
            // The Boolean is stored as an int, and the creator treats any non-zero value as true.
            writeInt(if (isHighlighted) 1 else 0)
            if (subtitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subtitle.writeToParcel(this, flags)
            }
            if (itemsPreview == null) {
                writeInt(0)
            } else {
                writeInt(1)
                itemsPreview.writeToParcel(this, flags)
            }
            if (badge == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badge.writeToParcel(this, flags)
            }
            // writeParcelable accepts null, so progressiveText needs no manual marker. It is
            // written last, and the creator reads it last.
            writeParcelable(progressiveText, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DashboardItem> = DashboardItemCreator()
    }

    class DashboardItemCreator : Parcelable.Creator<DashboardItem> {

        /**
         * Reads in exactly the writer's order. For example, a parcel holding action, 0, 1, text
         * bytes, color bytes yields a null image and a set text. The !! on action throws a
         * NullPointerException if the parcel held a null action.
         */
        override fun createFromParcel(parcel: Parcel): DashboardItem = with(parcel) {
            DashboardItem(
                    readParcelable<Action>(DashboardItem::class.java.classLoader)!!,
                    image = if (readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(this),
                    text = if (readInt() == 0) null else GarneBex.CREATOR.createFromParcel(this),
                    backgroundColor = ThemedHexColor.CREATOR.createFromParcel(this),
                    label = if (readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(this),
                    icon = if (readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(this),
                    isHighlighted = readInt() != 0,
                    subtitle = if (readInt() == 0) null else GarneBex.CREATOR.createFromParcel(this),
                    itemsPreview = if (readInt() == 0) null else ItemsPreview.CREATOR.createFromParcel(this),
                    badge = if (readInt() != 0) ThemedBadge.CREATOR.createFromParcel(this) else null,
                    progressiveText = readParcelable<ProgressiveText>(DashboardItem::class.java.classLoader))
        }

        /**
         * Returns an array of nulls of the requested size, for Parcel array reads to fill.
         */
        override fun newArray(size: Int) = Array<DashboardItem?>(size) { null }
    }
}
