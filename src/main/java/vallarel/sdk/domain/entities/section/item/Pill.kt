/*
 * Pill is a content section item that bundles a pill's action, texts, icon, type, optional state,
 * nested items and promo banner. It provides value equality and Android Parcel serialization.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Each
 * nullable field after pillType is preceded by an int flag: 0 means absent and 1 means present.
 * pillType travels as its enum name.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import pilltypes.PillType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.PromoBanner
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * [ContentSectionItem] for Pill.
 *
 * @property action Contains data for an [Action].
 * @property title Contains text for the pill title.
 * @property actionTitle Contains a small prefix for the pill title.
 * @property urlImage Holds information about the URL for the pill icon.
 * @property pillType Describes the type of the pill.
 * @property pillState Describes the state of the pill.
 * @property items Contains the [ContentSectionItem] items of the pill.
 * @property promo Contains data for a [PromoBanner].
 */
class Pill(
    override val action: Action?,
    val title: String,
    val actionTitle: String,
    val urlImage: ThemedUrlImage,
    val pillType: PillType,
    val pillState: PillState?,
    val items: List<ContentSectionItem>?,
    val promo: PromoBanner?
) :
    ContentSectionItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Pill) {
            return false
        }
        // All eight fields take part. items uses List equality, so two pills holding the same
        // elements in a different order are not equal.
        return action == other.action &&
            title == other.title &&
            actionTitle == other.actionTitle &&
            urlImage == other.urlImage &&
            pillType == other.pillType &&
            pillState == other.pillState &&
            items == other.items &&
            promo == other.promo
    }

    /**
     * Combines the same fields that equals compares, using the usual 31 multiplier. A null field
     * contributes 0, so equal pills always hash alike.
     */
    override fun hashCode(): Int {
        var result = (action?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + actionTitle.hashCode()
        result = 31 * result + urlImage.hashCode()
        result = 31 * result + pillType.hashCode()
        result = 31 * result + (pillState?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (promo?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    /**
     * Any change to the order of writes here must be mirrored in createFromParcel, or later fields
     * are read from the wrong offsets.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(action, flags)
            writeString(title)
            writeString(actionTitle)
            // Written inline without a class name, so the reader must call ThemedUrlImage.CREATOR
            // directly. This field can never be null.
            urlImage.writeToParcel(this, flags)
            // Stored by name. Renaming a PillType constant makes valueOf throw an
            // IllegalArgumentException for parcels written before the rename.
            writeString(pillType.name)
            if (pillState == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pillState.writeToParcel(this, flags)
            }
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Layout for two items is 1, 2, item, item. writeParcelable records each element's
                // class, so different ContentSectionItem subtypes can be restored.
                writeInt(items.size)
                for (element in items) {
                    writeParcelable(element, flags)
                }
            }
            if (promo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                promo.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pill> = object : Parcelable.Creator<Pill> {
            override fun createFromParcel(parcel: Parcel): Pill {
                return with(parcel) {
                    // Kotlin evaluates constructor arguments left to right, which keeps these
                    // reads in write order.
                    Pill(
                        readParcelable(Pill::class.java.classLoader),
                        readString()!!,
                        readString()!!,
                        ThemedUrlImage.CREATOR.createFromParcel(this),
                        PillType.valueOf(readString()!!),
                        if (readInt() != 0) PillState.CREATOR.createFromParcel(this) else null,
                        if (readInt() != 0) {
                            // The size is read first, then the lambda runs that many times. The !!
                            // throws if an element reads back as null.
                            MutableList(readInt()) {
                                readParcelable<ContentSectionItem>(
                                    Pill::class
                                        .java.classLoader
                                )!!
                            }
                        } else null,
                        if (readInt() != 0) PromoBanner.CREATOR.createFromParcel(this) else null,
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<Pill>(size)
        }
    }
}
