/*
 * Holds a comment author as received from the REST API, converts it to the domain
 * SocialCommentAuthor, and parcels itself as three strings.
 */
package vallarel.sdk.data.rest.model

import utils.nonBlankOrNull as takeIfContent
import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.briretor.SocialCommentAuthor

@JsonObject
class RestSocialCommentAuthor(
    @JsonField(name = ["uuid"]) var uuid: String? = null,
    @JsonField(name = ["username"]) var userName: String? = null,
    @JsonField(name = ["avatar"]) var avatarUrl: String? = null
) : RootObject() {

    /**
     * All three values are required: each must pass the imported takeIfContent helper, and the
     * avatar is wrapped in a UrlImage. Otherwise null is returned.
     */
    fun toSocialCommentAuthor(): SocialCommentAuthor? {
        val id = uuid.takeIfContent() ?: return null
        val authorUserName = userName.takeIfContent() ?: return null
        val avatarImage = avatarUrl.takeIfContent()?.let { UrlImage(it) } ?: return null
        return SocialCommentAuthor(id, authorUserName, avatarImage)
    }

    /**
     * Writes uuid, userName and avatarUrl in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uuid)
            writeString(userName)
            writeString(avatarUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestSocialCommentAuthor> = RestSocialCommentAuthorCreator()
    }

    class RestSocialCommentAuthorCreator : Parcelable.Creator<RestSocialCommentAuthor> {

        /**
         * Reads the strings back by position into the constructor, whose parameters take the same
         * order that writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): RestSocialCommentAuthor =
            RestSocialCommentAuthor(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<RestSocialCommentAuthor?> = arrayOfNulls(size)
    }
}

/** The string itself unless it is null or empty. */
internal fun String?.takeIfContent(): String? = this?.takeIf { it.isNotEmpty() }
