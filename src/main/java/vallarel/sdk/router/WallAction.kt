package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.action.Command

/**
 * A [Command] carrying a wall message with the given [text] and an optional [action].
 *
 * @property text The text of the wall message.
 * @property action An optional [Action] attached to the wall message.
 *
 * @see Command
 * @see Action
 */
public class WallAction(
        public val text: String,
        public val action: Action?
) : Command() {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // The action may be null; readParcelable then returns null, which matches the nullable
        // property.
        dest.writeParcelable(action, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<WallAction> = object : Parcelable.Creator<WallAction> {
            override fun createFromParcel(parcel: Parcel): WallAction {
                return WallAction(
                        text = parcel.readString()!!,
                        action = parcel.readParcelable(WallAction::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<WallAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
