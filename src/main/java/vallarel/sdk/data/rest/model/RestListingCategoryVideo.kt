/*
 * Pairs optional attributes with an optional RestAction for a listing category video, filled from
 * JSON and flattened into a Parcel. Each nested value is written as a 0 or 1 presence flag
 * followed, when 1, by its own fields, and createFromParcel reads the flags back in the same
 * order: attributes first, then action.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class RestListingCategoryVideo(@field:JsonField(name = ["attributes"]) var attributes: RestListingCategoryVideoAttributes? = null,
                               @field:JsonField(name = ["action"]) var action: RestAction? = null) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: attributes present and action absent writes 1, the attribute strings, then 0.
        if (attributes == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            attributes!!.writeToParcel(dest, flags);
        }

        if (action == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // No class tag is written, so reading must go straight through RestAction.CREATOR.
            action!!.writeToParcel(dest, flags);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestListingCategoryVideo> = object : Parcelable.Creator<RestListingCategoryVideo> {
            override fun createFromParcel(source: Parcel): RestListingCategoryVideo {
                var attributes_exists = source.readInt()
                val attributes: RestListingCategoryVideoAttributes? =
                        if (attributes_exists == 0) null else RestListingCategoryVideoAttributes.CREATOR.createFromParcel(source)
                var action_exists = source.readInt()
                val action: RestAction? = if (action_exists == 0) null else RestAction.CREATOR.createFromParcel(source)
                return RestListingCategoryVideo(attributes, action)
            }

            override fun newArray(size: Int): Array<RestListingCategoryVideo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
