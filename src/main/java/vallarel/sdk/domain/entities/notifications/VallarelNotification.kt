/*
 * A notification entity that can travel through an Android Parcel and is identified only by its
 * numeric id. writeToParcel writes the fields in a fixed order, and VallarelNotificationCreator
 * reads them back in that same order, so any field added, removed or reordered must change both
 * sides together. Each optional child except additionalInformation is preceded by an int presence
 * flag.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.media.UrlImage

class VallarelNotification(
    override val baseObjectId: Long,
    val title: String,
    val imageUrl: UrlImage,
    val action: Action,
    var seen: Boolean,
    val subtitle: String,
    val badge: ThemedBadge?,
    val analyticsValue: String,
    val additionalInformation: VallarelNotificationAdditionalInformation?,
    val muteNotificationAction: MuteNotificationAction?,
) : BaseObject {
    /**
     * Returns baseObjectId, so equals, hashCode and toString all key on the constructor's first
     * argument.
     */
    override val id: Long
        get() = baseObjectId

    init {
        // This check also runs when createFromParcel rebuilds an instance, so a parcel carrying a
        // blank title throws here.
        if (title.isBlank()) {
            throw IllegalArgumentException("a vallarel notification must have a title")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two notifications with the same id are equal even if their title or seen state differ.
     * Because seen is mutable but left out of equals and hashCode, changing it does not alter an
     * instance's hash.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is VallarelNotification -> false
            else -> id == other.id
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "VallarelNotification(baseObjectId=$id, title='$title')"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(title)
        imageUrl.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (seen) 1 else 0)
        dest.writeString(subtitle)
        // A present badge is written as 1 followed by its own layout, and a null badge as a single
        // 0. The reader reads the flag first and reads a badge only if the flag is nonzero.
        badge?.let {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(analyticsValue)
        // No presence flag is written here because writeParcelable records null itself and
        // readParcelable returns null for it.
        dest.writeParcelable(additionalInformation, flags)
        muteNotificationAction?.let {
            dest.writeInt(1)
            muteNotificationAction.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VallarelNotification> = VallarelNotificationCreator()
    }

    class VallarelNotificationCreator : Parcelable.Creator<VallarelNotification> {
        override fun createFromParcel(parcel: Parcel): VallarelNotification {
            // The arguments read the parcel in write order. Each !! throws if the stored string or
            // action came back null.
            return VallarelNotification(
                parcel.readLong(),
                parcel.readString()!!,
                UrlImage.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(VallarelNotification::class.java.classLoader)!!,
                (parcel.readInt() != 0), //seen
                parcel.readString()!!,
                if (parcel.readInt() != 0) {
                    ThemedBadge.CREATOR.createFromParcel(parcel)
                } else null,
                parcel.readString()!!,
                parcel.readParcelable(VallarelNotification::class.java.classLoader),
                if (parcel.readInt() != 0) {
                    MuteNotificationAction.CREATOR.createFromParcel(parcel)
                } else null,
            )
        }

        override fun newArray(size: Int): Array<VallarelNotification?> {
            return arrayOfNulls(size)
        }
    }
}
