package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Holds details for each snapshot card section
 */
@JsonObject
class SnapshotCardSection(

        /**
         * The url of the image of the section
         */
        @field:JsonField(name = ["image_url"])
        var imageUrl: String? = null,

        /**
         * Represents the title of the section
         */
        @field:JsonField(name = ["title"])
        var title: RestSnapshotTitle? = null,

        /**
         * Additional description of the section
         */
        @field:JsonField(name = ["description"])
        var description: String? = null,

        /**
         * The action of the section
         */
        @field:JsonField(name = ["action"])
        var action: RestAction? = null

) : RootObject() {

    fun toDomainSection(): vallarel.sdk.domain.entities.sku.SnapshotCardSection? {
        // The image is created even when imageUrl is null. What that produces is decided by
        // UrlImage.factory.
        val image = UrlImage.factory.create(imageUrl)
        // A missing title, a title that converts to null, or a description that orNullIfBlank maps
        // to null each make the whole section null.
        val title = title?.toSnapshotTitle() ?: return null
        val imageText = description?.orNullIfBlank() ?: return null
        val action = action?.toAction()
        return vallarel.sdk.domain.entities.sku.SnapshotCardSection(image = image, snapshotTitle = title, text = imageText.value, action = action)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeParcelable(title, flags)
        dest.writeString(description)
        // The int flag tells the reader whether an action follows: 0 means none, and 1 means the
        // action's own parcel data comes next.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SnapshotCardSection> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SnapshotCardSection> {
        /**
         * Reads values in the same order that writeToParcel wrote them. A flag of 0 skips the
         * action; any other value reads it with RestAction's creator.
         */
        override fun createFromParcel(source: Parcel) = SnapshotCardSection(
                imageUrl = source.readString(),
                title = source.readParcelable(SnapshotCardSection::class.java.classLoader),
                description = source.readString(),
                action = if (source.readInt() == 0) null else RestAction.CREATOR.createFromParcel(source))

        override fun newArray(size: Int) = arrayOfNulls<SnapshotCardSection>(size)
    }
}
