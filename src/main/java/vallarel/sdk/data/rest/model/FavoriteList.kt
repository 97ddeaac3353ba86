package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import favorites.FavoriteListKind
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class FavoriteList() : BaseObject(){

    @JsonField
    var name: String? = null

    @JsonField(name = ["category_id"])
    var categoryId: Int? = null

    @JsonField(name = ["type"])
    var type: String? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    @JsonField(name = ["is_public"])
    var isPublic: Boolean? = null

    @JsonField(name = ["cover_url"])
    var coverUrl: String? = null

    @JsonField(name = ["items_count"])
    var itemsCount: Int? = null

    @JsonField(name = ["contains_favorite"])
    var containsFavorite: Boolean? = null

    /**
     * Matching is exact and case-sensitive: "posts" gives POSTS, while "Posts" or null give
     * UNKNOWN.
     */
    private fun mapType(t: String?): FavoriteListKind {
        return when (t) {
            "default" -> FavoriteListKind.DEFAULT
            "posts" -> FavoriteListKind.POSTS
            "custom" -> FavoriteListKind.CUSTOM
            "ecommerce" -> FavoriteListKind.ECOMMERCE
            else -> FavoriteListKind.UNKNOWN
        }
    }

    fun toDomain(): vallarel.sdk.domain.entities.favorites.FavoriteList? {
        // A list without a name yields null instead of a domain object. Other missing values
        // become 0 or false.
        val name = name ?: return null

        return vallarel.sdk.domain.entities.favorites.FavoriteList(
            baseObjectId = objectId,
            name = name,
            categoryId = categoryId ?: 0,
            type = mapType(type),
            action = action?.toAction(),
            isPublic = isPublic ?: false,
            coverUrl = UrlImage.factory.create(coverUrl),
            itemCount = itemsCount ?: 0,
            isContainsFavorite = containsFavorite ?: false
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker int is written, and createFromParcel reads it back so the read position
        // matches what was written.
        dest.writeInt(1)
    }

    companion object FavoriteListCompanion {
            @JvmField
            val CREATOR: Parcelable.Creator<FavoriteList> = FavoriteListCreator()
        }

    class FavoriteListCreator : Parcelable.Creator<FavoriteList> {
        override fun createFromParcel(source: Parcel): FavoriteList {
            source.readInt()
            return FavoriteList()
        }

        override fun newArray(size: Int): Array<FavoriteList?> {
            return arrayOfNulls(size)
        }
    }
}
