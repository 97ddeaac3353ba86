/*
 * Describes an order tag with a title, a modal title, an optional message level and content lines,
 * and gives it value-based equality and Parcel support. The message level travels as its constant
 * name behind a 0/1 marker, and the content travels as a string list.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import order.returns.MessageLevel
import vallarel.sdk.domain.entities.RootObject

class OrderTagInfo(
    val title: String,
    val modalTitle: String,
    val type: MessageLevel?,
    val content: List<String>
) : RootObject {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean =
        if (this === other) true else {
            if (other !is OrderTagInfo) false
            else title == other.title && modalTitle == other.modalTitle && type === other.type &&
                    content == other.content
        }

    /**
     * Combines the field hashes with the usual multiplier of 31, and a null type counts as 0. For
     * example, title hash 1, modal hash 2, a null type and content hash 3 give
     * ((1·31+2)·31+0)·31+3 = 31716.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + modalTitle.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(modalTitle)
        type.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        dest.writeStringList(content)
    }

    companion object CREATOR : Parcelable.Creator<OrderTagInfo> {
        override fun createFromParcel(parcel: Parcel) =
            OrderTagInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let {
                    // valueOf throws if the stored name is not a MessageLevel constant.
                    if (it == 0) null else MessageLevel.valueOf(parcel.readString()!!)
                },
                parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<OrderTagInfo>(size)
    }
}
