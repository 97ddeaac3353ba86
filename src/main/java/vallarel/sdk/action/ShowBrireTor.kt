/*
 * Command wrapping one SocialCommentable.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.briretor.SocialCommentable

class ShowBrireTor(val commentable: SocialCommentable) : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the commentable's own fields are written, with no class tag, so createFromParcel
        // must rebuild it through SocialCommentable.CREATOR.
        commentable.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowBrireTor> {
            override fun createFromParcel(parcel: Parcel): ShowBrireTor {
                return ShowBrireTor(SocialCommentable.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ShowBrireTor?> = arrayOfNulls(size)
        }
    }
}
