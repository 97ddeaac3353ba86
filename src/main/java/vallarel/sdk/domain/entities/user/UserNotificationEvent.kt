/*
 * Pairs an id with a name for a notification event and carries both across Parcels: writeToParcel
 * writes the long and then the string, and the creator reads them in that order into the
 * two-argument constructor. UserNotification embeds one and uses its name to break compareTo ties.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject

class UserNotificationEvent() : BaseObject {

    /**
     * Unlike name, the id has a public setter.
     */
    override var baseObjectId: Long = -1

    var name: String = ""
        private set


    constructor(
        baseObjectId: Long,
        name: String
    ) : this() {
        this.baseObjectId = baseObjectId
        this.name = name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserNotificationEvent> = UserNotificationEventCreator()
    }

    class UserNotificationEventCreator : Parcelable.Creator<UserNotificationEvent> {
        override fun createFromParcel(parcel: Parcel): UserNotificationEvent {
            return UserNotificationEvent(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserNotificationEvent?> {
            return arrayOfNulls(size)
        }
    }

}
