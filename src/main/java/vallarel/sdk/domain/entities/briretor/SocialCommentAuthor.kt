/*
 * Validates the comment author's uuid and userName at construction and writes them to a Parcel in
 * that order, followed inline by the avatar image's own fields. The creator reads the same three
 * values in the same order and goes back through the constructor, so blank values also fail on
 * unparcel.
 */
package vallarel.sdk.domain.entities.briretor

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class SocialCommentAuthor(val uuid: String,
                          val userName: String,
                          val avatarImg: UrlImage) : RootObject {
    init {
        require(uuid.isNotBlank())
        require(userName.isNotBlank())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(uuid)
            writeString(userName)
            avatarImg.writeToParcel(this, flags)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SocialCommentAuthor> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SocialCommentAuthor> {

        /**
         * Each readString result is forced non-null with !!, so a null string throws
         * NullPointerException before the constructor's checks run.
         */
        override fun createFromParcel(parcel: Parcel): SocialCommentAuthor = SocialCommentAuthor(
                uuid = parcel.readString()!!,
                userName = parcel.readString()!!,
                avatarImg = UrlImage.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SocialCommentAuthor?> = arrayOfNulls(size)
    }
}
