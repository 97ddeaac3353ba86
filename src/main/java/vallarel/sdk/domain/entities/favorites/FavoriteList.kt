/*
 * Describes a favorites list (its id, name, kind, optional action and cover, visibility, item
 * count and whether it holds a favorite) and parcels it for Android. writeToParcel and
 * FavoriteListCreator must keep the same field order. Each nullable field is preceded either by a
 * framework null marker or by an explicit 1/0 presence int.
 */
package vallarel.sdk.domain.entities.favorites

import android.os.Parcel
import android.os.Parcelable
import favorites.FavoriteListKind
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.media.UrlImage

class FavoriteList(
    override var baseObjectId: Long,
    val name: String,
    private val categoryId: Int,
    val type: FavoriteListKind,
    val action: Action?,
    val isPublic: Boolean,
    val coverUrl: UrlImage?,
    private val itemCount: Int,
    val isContainsFavorite: Boolean
) : Parcelable, BaseObject {

    override val id: Long get() = baseObjectId
    /**
     * These three flags are derived once at construction from type, so they are never parceled
     * themselves.
     */
    val isCustom : Boolean = type == FavoriteListKind.CUSTOM
    val isEcommerce : Boolean = type == FavoriteListKind.ECOMMERCE
    val isPosts : Boolean = type == FavoriteListKind.POSTS

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(name)
        dest.writeInt(categoryId)
        // The kind is stored by enum name, and reading uses valueOf, which throws if the name is
        // not a current FavoriteListKind constant.
        dest.writeString(type.name)
        dest.writeParcelable(action, flags)
        dest.writeInt(if (isPublic) 1 else 0)

        // Writes 1 then the cover's fields when a cover is present, or only 0 when it is null; the
        // reader's when block checks this int first.
        coverUrl?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(itemCount)
        dest.writeInt(if (isContainsFavorite) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FavoriteList> = FavoriteListCreator()
    }
    class FavoriteListCreator : Parcelable.Creator<FavoriteList> {
        override fun newArray(size: Int): Array<FavoriteList?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): FavoriteList {
            return FavoriteList(
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                FavoriteListKind.valueOf(source.readString()!!),
                source.readParcelable<Action>(FavoriteList::class.java.classLoader),
                source.readInt() != 0,
                with(source) {
                    when {
                        readInt() == 0 -> null
                        else -> UrlImage.CREATOR.createFromParcel(this)
                    }
                },
                source.readInt(),
                source.readInt() != 0
            )
        }
    }
}
