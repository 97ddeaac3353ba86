/*
 * Holds a message and an optional WallAction, with an id that falls back to -1 when none is given,
 * and serializes them to a Parcel.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.router.WallAction

class ActionWall(
    override val id: Long = -1,
    val message: String,
    val action: WallAction?
) : BaseObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(message)
            // An int flag precedes the action, 0 for absent and 1 for present, so the reader knows
            // whether WallAction data follows. The creator checks the same flag before reading.
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionWall> = ActionWallCreator()
    }

    class ActionWallCreator : Parcelable.Creator<ActionWall> {
        override fun createFromParcel(parcel: Parcel): ActionWall {
            return ActionWall(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else WallAction.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ActionWall?> {
            return arrayOfNulls(size)
        }

    }

}
