/*
 * Describes one action in a listing's top actions row, with a title, an optional image and theme
 * colors, a count badge and a state. It writes itself to an Android Parcel and is rebuilt from
 * one. The count is a sealed type with three shapes, and each shape parcels itself; state and
 * colors parcel through their own CREATORs. writeToParcel and TopActionCreator must keep exactly
 * the same field order, because Parcel data carries no field names.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.media.UrlImage

data class TopAction(
    override val action: Action,
    val baseObjectId: Long,
    val image: UrlImage?,
    val title: String,
    val count: TopActionCount,
    val state: TopActionState,
    val borderColor: ThemedHexColor?,
    val backgroundColor: ThemedHexColor?,
    val textColor: ThemedHexColor?
) : ContentSectionItem {

    /**
     * Construction, including unparceling, throws IllegalArgumentException for an empty or
     * whitespace-only title such as "  ".
     */
    init {
        require(!title.isNullOrBlank())
    }

    /**
     * Only DISABLED turns the action off; SELECTED actions stay enabled.
     */
    val isEnabled: Boolean
        get() = state != TopActionState.DISABLED

    val isSelected: Boolean
        get() = state == TopActionState.SELECTED

    /**
     * A count is written with writeParcelable, which records the concrete class name, so the
     * reader finds the right subclass by its static CREATOR; for this reason each subclass exposes
     * its own CREATOR.
     */
    sealed class TopActionCount : Parcelable {

        data class IntCount(
            val count: Int
        ) : TopActionCount() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(count)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<IntCount> = IntCountCreator()
            }

            class IntCountCreator : Parcelable.Creator<IntCount> {
                override fun createFromParcel(parcel: Parcel): IntCount = IntCount(parcel.readInt())

                override fun newArray(size: Int): Array<IntCount?> = arrayOfNulls(size)
            }
        }

        data class StringCount(
            val count: String
        ) : TopActionCount() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(count)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StringCount> = StringCountCreator()
            }

            class StringCountCreator : Parcelable.Creator<StringCount> {
                /**
                 * The non-null assertion throws if the parcel holds a null string where a count
                 * was expected.
                 */
                override fun createFromParcel(parcel: Parcel): StringCount = StringCount(parcel.readString()!!)

                override fun newArray(size: Int): Array<StringCount?> = arrayOfNulls(size)
            }
        }

        data object NoCount : TopActionCount() {
            override fun describeContents(): Int = 0

            /**
             * Writes a placeholder int so the object has a body; NoCountCreator reads and discards
             * it to keep the parcel aligned.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<NoCount> = NoCountCreator()

            class NoCountCreator : Parcelable.Creator<NoCount> {
                override fun newArray(size: Int): Array<NoCount?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): NoCount {
                    parcel.readInt()
                    // Always returns the single NoCount instance, so equality and identity checks
                    // still hold after unparceling.
                    return NoCount
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // action is written together with its class name. image, state and the colors are
            // written inline and are read back through their concrete CREATORs.
            writeParcelable(action, flags)
            writeLong(baseObjectId)
            // Each nullable field is preceded by a 0/1 marker that the reader checks before
            // reading the field. For example, a null image writes only 0, and the reader moves
            // straight on to title.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }
            writeString(title)
            writeParcelable(count, flags)
            state.writeToParcel(dest, flags)

            if (borderColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                borderColor.writeToParcel(dest, flags)
            }

            if (backgroundColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                backgroundColor.writeToParcel(dest, flags)
            }

            if (textColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                textColor.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopAction> = TopActionCreator()
    }

    class TopActionCreator : Parcelable.Creator<TopAction> {
        override fun createFromParcel(parcel: Parcel): TopAction {
            return TopAction(
                action = parcel.readParcelable(TopAction::class.java.classLoader)!!,
                baseObjectId = parcel.readLong(),
                image = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                title = parcel.readString()!!,
                count = parcel.readParcelable(TopAction::class.java.classLoader)!!,
                state = TopActionState.CREATOR.createFromParcel(parcel),
                borderColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                backgroundColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                textColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TopAction?> {
            return arrayOfNulls(size)
        }
    }
}
