/*
 * Holds the metadata that comes with a comments listing, read from JSON. Writing it to a Parcel
 * stores only a single int, and reading it back gives a new instance with every field null, so no
 * field value passes through a Parcel.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
public class CommentsMeta : RootObject() {

    @JsonField(name = ["index_url"])
    public var indexUrl: String? = null

    @JsonField(name = ["tooltip"])
    public var tooltip: RestTooltip? = null

    @JsonField(name = ["watched"])
    public var watched: Boolean? = null

    @JsonField(name = ["sku_owners_count"])
    public var skuOwnersCount: String? = null

    /**
     * Writes only a marker int, and none of the four fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CommentsMeta> =
            CommentsMetaCreator()
    }

    public class CommentsMetaCreator : Parcelable.Creator<CommentsMeta> {
        override fun createFromParcel(source: Parcel): CommentsMeta {
            // Reads the marker so that the number of bytes read matches the number written.
            source.readInt()
            return CommentsMeta()
        }

        override fun newArray(size: Int): Array<CommentsMeta?> = arrayOfNulls(size)
    }
}
