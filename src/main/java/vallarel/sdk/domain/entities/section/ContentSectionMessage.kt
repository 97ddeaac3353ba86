/*
 * Holds a list of messages under a section id and moves it through Android Parcels. writeToParcel
 * emits the id, the message count and each message body, and MessageCreator reads them back in
 * that same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.Message

data class ContentSectionMessage(
    override val id: String,
    override val items: List<Message>
) : ContentSectionWithItems {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    class MessageCreator : Parcelable.Creator<ContentSectionMessage> {
        override fun createFromParcel(parcel: Parcel): ContentSectionMessage {
            return ContentSectionMessage(
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<Message>(size).apply {
                        // Reads exactly the written count of messages; an empty list writes 0 and
                        // comes back empty.
                        repeat(size) {
                            add(Message.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ContentSectionMessage>(size)
    }

    companion object {
        /**
         * Static field form is needed for Android to find CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionMessage> = MessageCreator()
    }
}
