/*
 * Two-value mode enum parcelled by constant name rather than by ordinal.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

public enum class SocialConnectionMode: Parcelable {
    FOLLOWERS,
    FOLLOWING,
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<SocialConnectionMode> = object : Parcelable.Creator<SocialConnectionMode> {
            override fun createFromParcel(parcel: Parcel): SocialConnectionMode {
                // valueOf throws IllegalArgumentException for a name other than FOLLOWERS or
                // FOLLOWING, so renaming a constant breaks reading parcels written under the old
                // name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SocialConnectionMode?> = arrayOfNulls(size)
        }
    }
}
