/*
 * Describes a wide card in a content section, with its action, id, optional image, title, count,
 * state and optional colors, and copies it across a Parcel. writeToParcel and WideCardCreator walk
 * the fields in the same order and use 0/1 flags for each nullable value. Action and count go
 * through writeParcelable, so their concrete subtype is recorded and later restored by
 * readParcelable. The other fields use their own creators directly. The state also drives
 * isEnabled and isSelected.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.media.UrlImage

data class WideCard(
    override val action: Action,
    val baseObjectId: Long,
    val image: UrlImage?,
    val title: NonBlankString,
    val count: WideCardCount,
    val state: WideCardState,
    val borderColor: ThemedHexColor?,
    val backgroundColor: ThemedHexColor?,
    val textColor: ThemedHexColor?
) : ContentSectionItem {

    /**
     * Only DISABLED turns this off, so DEFAULT and SELECTED both count as enabled.
     */
    val isEnabled
        get() = state != WideCardState.DISABLED

    /**
     * True only for SELECTED, so a selected card is also always enabled.
     */
    val isSelected
        get() = state == WideCardState.SELECTED

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the concrete Action class, which lets the reader pick the
        // matching creator using WideCard's class loader.
        dest.writeParcelable(action, flags)
        dest.writeLong(baseObjectId)
        // Each nullable field is written as 0 when absent, or as 1 followed by the value, and the
        // creator checks the same flag before reading.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        title.writeToParcel(dest, flags)
        // writeParcelable stores the WideCardCount subtype name first, which is how the creator
        // tells IntCount, StringCount and NoCount apart.
        dest.writeParcelable(count, flags)
        state.writeToParcel(dest, flags)
        if (borderColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            borderColor.writeToParcel(dest, flags)
        }
        if (backgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backgroundColor.writeToParcel(dest, flags)
        }
        if (textColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textColor.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WideCard> = WideCardCreator()
    }

    /**
     * The variants share no common payload. Each writes only its own value, and the subtype is
     * recovered from the class name that writeParcelable stored.
     */
    sealed class WideCardCount : Parcelable {
        data class IntCount(val count: Int) : WideCardCount() {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(count)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<IntCount> = IntCountCreator()
            }

            class IntCountCreator : Parcelable.Creator<IntCount> {
                override fun newArray(size: Int) = arrayOfNulls<IntCount>(size)
                override fun createFromParcel(source: Parcel) = IntCount(source.readInt())
            }
        }
        data class StringCount(val count: String) : WideCardCount() {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(count)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StringCount> = StringCountCreator()
            }

            class StringCountCreator : Parcelable.Creator<StringCount> {
                override fun newArray(size: Int) = arrayOfNulls<StringCount>(size)
                /**
                 * The non-null assertion throws if the parcel holds a null string at this
                 * position.
                 */
                override fun createFromParcel(source: Parcel) = StringCount(source.readString()!!)
            }
        }
        data object NoCount : WideCardCount() {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes a placeholder int so the variant has a payload, and its creator reads and
                // drops it, keeping both sides aligned.
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<NoCount> = NoCountCreator()
            class NoCountCreator : Parcelable.Creator<NoCount> {
                override fun newArray(size: Int) = arrayOfNulls<NoCount>(size)
                override fun createFromParcel(source: Parcel): NoCount {
                    source.readInt()
                    // Returns the singleton rather than building a new instance.
                    return NoCount
                }
            }
        }
    }

    class WideCardCreator : Parcelable.Creator<WideCard> {
        override fun newArray(size: Int) = arrayOfNulls<WideCard>(size)

        /**
         * Reads the fields in the exact order writeToParcel wrote them, and the non-null
         * assertions on action and count throw if either comes back null.
         */
        override fun createFromParcel(source: Parcel) =
            WideCard(
                action = source.readParcelable<Action>(
                    WideCard::class.java.classLoader
                )!!,
                baseObjectId = source.readLong(),
                image = if (source.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(
                    source
                ),
                title = NonBlankString.CREATOR.createFromParcel(source),
                count = source.readParcelable<WideCardCount>(
                    WideCard::class.java.classLoader
                )!!,
                state = WideCardState.CREATOR.createFromParcel(source),
                borderColor = if (source.readInt() == 0) null else {
                    ThemedHexColor.CREATOR.createFromParcel(source)
                },
                backgroundColor = if (source.readInt() == 0) null else {
                    ThemedHexColor.CREATOR.createFromParcel(source)
                },
                textColor = if (source.readInt() == 0) null else {
                    ThemedHexColor.CREATOR.createFromParcel(source)
                }
            )
    }
}
